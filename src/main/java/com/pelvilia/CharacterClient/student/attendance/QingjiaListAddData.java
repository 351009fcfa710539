/*
 * Response payload for adding a leave request, on top of the fields of BaseData. It holds start
 * and end dates, a record flow, an attendance type id, two interval day strings and four
 * RoleEntity lists named less, greater, admin and midd. Every member is a plain field with its own
 * getter and setter.
 */
package com.pelvilia.CharacterClient.student.attendance;

import com.pelvilia.CharacterClient.student.mobilepass.BaseData;

import java.util.List;

public class QingjiaListAddData extends BaseData{
    private String startDate;
    private String endDate;
    private String recordFlow;
    private String kqTypeId;
    /**
     * Kept as strings, so any arithmetic on day counts has to parse these values first.
     */
    private String intervalDays;
    private String intervalDay2;
    /**
     * Each RoleEntity list stays null until it is set, so callers should check it before
     * iterating.
     */
    private List<RoleEntity> less;
    private List<RoleEntity> greater;
    private List<RoleEntity> admin;
    private List<RoleEntity> midd;
    public String getIntervalDay2() {
        return intervalDay2;
    }

    public void setIntervalDay2(String intervalDay2) {
        this.intervalDay2 = intervalDay2;
    }



    public List<RoleEntity> getMidd() {
        return midd;
    }

    public void setMidd(List<RoleEntity> midd) {
        this.midd = midd;
    }


    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getRecordFlow() {
        return recordFlow;
    }

    public void setRecordFlow(String recordFlow) {
        this.recordFlow = recordFlow;
    }

    public String getKqTypeId() {
        return kqTypeId;
    }

    public void setKqTypeId(String kqTypeId) {
        this.kqTypeId = kqTypeId;
    }

    public String getIntervalDays() {
        return intervalDays;
    }

    public void setIntervalDays(String intervalDays) {
        this.intervalDays = intervalDays;
    }

    public List<RoleEntity> getLess() {
        return less;
    }

    public void setLess(List<RoleEntity> less) {
        this.less = less;
    }

    public List<RoleEntity> getGreater() {
        return greater;
    }

    public void setGreater(List<RoleEntity> greater) {
        this.greater = greater;
    }

    public List<RoleEntity> getAdmin() {
        return admin;
    }

    public void setAdmin(List<RoleEntity> admin) {
        this.admin = admin;
    }
}
