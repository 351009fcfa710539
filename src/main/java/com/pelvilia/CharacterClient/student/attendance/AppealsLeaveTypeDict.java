/*
 * Plain holder for the leave type, appeal type, process and status dictionaries, each kept as a
 * list with a getter and setter and no other logic.
 */
package com.pelvilia.CharacterClient.student.attendance;

import com.pelvilia.CharacterClient.student.mobilepass.BaseData;

import java.util.List;

public class AppealsLeaveTypeDict extends BaseData {


    /**
     * appealTypes 申诉类型
     * status 状态
     */

    private List<LeaveTypesEntity> leaveTypes;
    private List<LeaveTypesEntity> appealTypes;
    /**
     * Processes use ProcessesEntity, while the other three lists share LeaveTypesEntity.
     */
    private List<ProcessesEntity> processes;
    private List<LeaveTypesEntity> status;

    public List<LeaveTypesEntity> getLeaveTypes() {
        return leaveTypes;
    }

    public void setLeaveTypes(List<LeaveTypesEntity> leaveTypes) {
        this.leaveTypes = leaveTypes;
    }

    public List<LeaveTypesEntity> getAppealTypes() {
        return appealTypes;
    }

    public void setAppealTypes(List<LeaveTypesEntity> appealTypes) {
        this.appealTypes = appealTypes;
    }

    public List<ProcessesEntity> getProcesses() {
        return processes;
    }

    public void setProcesses(List<ProcessesEntity> processes) {
        this.processes = processes;
    }

    public List<LeaveTypesEntity> getStatus() {
        return status;
    }

    public void setStatus(List<LeaveTypesEntity> status) {
        this.status = status;
    }
}
