/*
 * Holds one log entry as five strings (audit info, a show flag, operation time, operator name and
 * status name), with plain getters and setters and no checks.
 */
package com.pelvilia.CharacterClient.student.attendance;

public class LogRolesEntity {
    private String auditInfo;
    /**
     * The show flag is kept as text, so callers compare its string value rather than test a
     * boolean.
     */
    private String isShow;
    private String operTime;
    private String operUserName;
    private String statusName;

    public String getAuditInfo() {
        return auditInfo;
    }

    public void setAuditInfo(String auditInfo) {
        this.auditInfo = auditInfo;
    }

    public String getIsShow() {
        return isShow;
    }

    public void setIsShow(String isShow) {
        this.isShow = isShow;
    }

    public String getOperTime() {
        return operTime;
    }

    public void setOperTime(String operTime) {
        this.operTime = operTime;
    }

    public String getOperUserName() {
        return operUserName;
    }

    public void setOperUserName(String operUserName) {
        this.operUserName = operUserName;
    }

    public String getStatusName() {
        return statusName;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }
}
