/*
 * Holds four strings, processFlow, schDeptName, schStartDate and schEndDate, and implements
 * Parcelable so instances can travel between Android components in a Parcel.
 * KeShiRecycleViewDialog lists these entities and hands the tapped one back. Instances are written
 * by writeToParcel and rebuilt by CREATOR through the Parcel constructor.
 */
package com.pelvilia.CharacterClient.student.attendance;

import android.os.Parcel;
import android.os.Parcelable;

public class ProcessesEntity implements Parcelable {
    private String processFlow;
    private String schDeptName;
    private String schEndDate;
    private String schStartDate;

    public String getProcessFlow() {
        return processFlow;
    }

    public void setProcessFlow(String processFlow) {
        this.processFlow = processFlow;
    }

    public String getSchDeptName() {
        return schDeptName;
    }

    public void setSchDeptName(String schDeptName) {
        this.schDeptName = schDeptName;
    }

    public String getSchEndDate() {
        return schEndDate;
    }

    public void setSchEndDate(String schEndDate) {
        this.schEndDate = schEndDate;
    }

    public String getSchStartDate() {
        return schStartDate;
    }

    public void setSchStartDate(String schStartDate) {
        this.schStartDate = schStartDate;
    }

    /**
     * Reads the fields in the exact order writeToParcel writes them; changing one order without
     * the other would swap values between fields.
     */
    protected ProcessesEntity(Parcel in) {
        processFlow = in.readString();
        schDeptName = in.readString();
        schEndDate = in.readString();
        schStartDate = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(processFlow);
        dest.writeString(schDeptName);
        dest.writeString(schEndDate);
        dest.writeString(schStartDate);
    }

    /**
     * Returns 0 because no field is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android uses this static CREATOR to rebuild instances from a Parcel, calling the protected
     * constructor above.
     */
    public static final Creator<ProcessesEntity> CREATOR = new Creator<ProcessesEntity>() {
        @Override
        public ProcessesEntity createFromParcel(Parcel in) {
            return new ProcessesEntity(in);
        }

        @Override
        public ProcessesEntity[] newArray(int size) {
            return new ProcessesEntity[size];
        }
    };
}
