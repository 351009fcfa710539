package com.pelvilia.CharacterClient.student.attendance;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An approver of a leave request. Parcelable because the approver lists are handed to the add
 * screen in a Bundle.
 */
public class RoleEntity implements Parcelable {
    private String userName;
    /**
     * "Y" when this approver takes part in the audit.
     */
    private String isAudit;

    public String getUserName() {
        return userName;
    }

    public String getIsAudit() {
        return isAudit;
    }

    protected RoleEntity(Parcel in) {
        userName = in.readString();
        isAudit = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(userName);
        dest.writeString(isAudit);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<RoleEntity> CREATOR = new Creator<RoleEntity>() {
        @Override
        public RoleEntity createFromParcel(Parcel in) {
            return new RoleEntity(in);
        }

        @Override
        public RoleEntity[] newArray(int size) {
            return new RoleEntity[size];
        }
    };
}
