/*
 * Flat response for one student's rotation in one department; RoundStudentActivity joins these
 * strings into the message of its detail dialog.
 */
package com.pelvilia.CharacterClient.admin.model;

import com.pelvilia.CharacterClient.base.BaseEntity;

/**
 * 学员在一个科室的轮转详情
 */
public class DeptStuDetailEntity extends BaseEntity {

    public String userName;
    public String sessionNumber;
    public String speName;
    public String deptName;
    public String schStartDate;
    public String schEndDate;
    public String teacherName;
}
