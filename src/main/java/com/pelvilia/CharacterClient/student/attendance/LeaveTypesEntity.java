/*
 * Holds one id and name pair from the leave dictionaries and lets it travel in a Bundle as a
 * Parcelable. writeToParcel writes typeId and then typeName, and the Parcel constructor reads them
 * back in that order. CREATOR is how Android rebuilds single instances and arrays.
 */
package com.pelvilia.CharacterClient.student.attendance;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One entry of the leave dictionaries (leave types, statuses). Parcelable because the type list is
 * handed to the add screen in a Bundle.
 */
public class LeaveTypesEntity implements Parcelable {
    private String typeId;
    private String typeName;

    public LeaveTypesEntity() {
    }

    public String getTypeId() {
        return typeId;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    /**
     * Reads must follow writeToParcel's order. Swapping them would swap the id and the name.
     */
    protected LeaveTypesEntity(Parcel in) {
        typeId = in.readString();
        typeName = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(typeId);
        dest.writeString(typeName);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The Parcelable contract requires this public static field named CREATOR.
     */
    public static final Creator<LeaveTypesEntity> CREATOR = new Creator<LeaveTypesEntity>() {
        @Override
        public LeaveTypesEntity createFromParcel(Parcel in) {
            return new LeaveTypesEntity(in);
        }

        @Override
        public LeaveTypesEntity[] newArray(int size) {
            return new LeaveTypesEntity[size];
        }
    };
}
