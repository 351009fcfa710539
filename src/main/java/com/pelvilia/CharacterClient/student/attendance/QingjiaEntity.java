/*
 * Holds one leave record as sent by the server and passes it between Android components as a
 * Parcelable. Every field is a plain value with its own getter and setter, and writeToParcel
 * writes fourteen strings that the Parcel constructor reads back in the same order.
 */
package com.pelvilia.CharacterClient.student.attendance;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class QingjiaEntity implements Parcelable {

    /**
     * Status id; its display text is in auditStatusName, which the detail screen shows.
     */
    private String auditStatusId;
    private String auditStatusName;
    private String doctorName;
    private String doctorRemarks;
    private String endDate;
    /**
     * Kept as a string, not a number; the detail screen appends "天" to it directly.
     */
    private String intervalDays;
    private String kqTypeName;
    private String processFlow;

    /**
     * Id of the record; the detail screen receives it through an intent extra of the same name to
     * request this data.
     */
    private String recordFlow;
    private String schDeptName;
    private String startDate;
    private String subName;
    private String submitTime;
    private String typeId;
    private String typeName;
    private String kqTypeId;

    /**
     * List of action entries for the record; its element type is QingjiaActionEntity.
     */
    private List<QingjiaActionEntity> action;

    public List<QingjiaActionEntity> getAction() {
        return action;
    }

    public void setAction(List<QingjiaActionEntity> action) {
        this.action = action;
    }


    public String getAuditStatusId() {
        return auditStatusId;
    }

    public void setAuditStatusId(String auditStatusId) {
        this.auditStatusId = auditStatusId;
    }

    public String getAuditStatusName() {
        return auditStatusName;
    }

    public void setAuditStatusName(String auditStatusName) {
        this.auditStatusName = auditStatusName;
    }

    public String getDoctorName() {
        return doctorName;
    }

    public void setDoctorName(String doctorName) {
        this.doctorName = doctorName;
    }

    public String getDoctorRemarks() {
        return doctorRemarks;
    }

    public void setDoctorRemarks(String doctorRemarks) {
        this.doctorRemarks = doctorRemarks;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getIntervalDays() {
        return intervalDays;
    }

    public void setIntervalDays(String intervalDays) {
        this.intervalDays = intervalDays;
    }

    public String getKqTypeId() {
        return kqTypeId;
    }

    public void setKqTypeId(String kqTypeId) {
        this.kqTypeId = kqTypeId;
    }

    public String getKqTypeName() {
        return kqTypeName;
    }

    public void setKqTypeName(String kqTypeName) {
        this.kqTypeName = kqTypeName;
    }

    public String getProcessFlow() {
        return processFlow;
    }

    public void setProcessFlow(String processFlow) {
        this.processFlow = processFlow;
    }

    public String getRecordFlow() {
        return recordFlow;
    }

    public void setRecordFlow(String recordFlow) {
        this.recordFlow = recordFlow;
    }

    public String getSchDeptName() {
        return schDeptName;
    }

    public void setSchDeptName(String schDeptName) {
        this.schDeptName = schDeptName;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getSubName() {
        return subName;
    }

    public void setSubName(String subName) {
        this.subName = subName;
    }

    public String getSubmitTime() {
        return submitTime;
    }

    public void setSubmitTime(String submitTime) {
        this.submitTime = submitTime;
    }

    public String getTypeId() {
        return typeId;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    /**
     * Reads the strings positionally, so this order must match writeToParcel exactly; adding or
     * moving a field means changing both methods together.
     */
    protected QingjiaEntity(Parcel in) {
        auditStatusId = in.readString();
        auditStatusName = in.readString();
        doctorName = in.readString();
        doctorRemarks = in.readString();
        endDate = in.readString();
        intervalDays = in.readString();
        kqTypeName = in.readString();
        processFlow = in.readString();
        recordFlow = in.readString();
        schDeptName =  in.readString();
        startDate = in.readString();
        subName = in.readString();
        submitTime = in.readString();
        typeName = in.readString();
    }

    /**
     * Required by the Parcelable contract; Android uses it to rebuild instances and typed arrays
     * from a parcel.
     */
    public static final Creator<QingjiaEntity> CREATOR = new Creator<QingjiaEntity>() {
        @Override
        public QingjiaEntity createFromParcel(Parcel in) {
            return new QingjiaEntity(in);
        }

        @Override
        public QingjiaEntity[] newArray(int size) {
            return new QingjiaEntity[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero means the parcel carries no file descriptors.
        return 0;
    }

    /**
     * flags is unused, and each field is written as a string in the order the Parcel constructor
     * expects.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(auditStatusId);
        dest.writeString(auditStatusName);
        dest.writeString(doctorName);
        dest.writeString(doctorRemarks);
        dest.writeString(endDate);
        dest.writeString(intervalDays);
        dest.writeString(kqTypeName);
        dest.writeString(processFlow);
        dest.writeString(recordFlow);
        dest.writeString(schDeptName);
        dest.writeString(startDate);
        dest.writeString(subName);
        dest.writeString(submitTime);
        dest.writeString(typeName);
    }
}
