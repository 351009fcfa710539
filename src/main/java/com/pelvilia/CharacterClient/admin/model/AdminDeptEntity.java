/*
 * Response of the department list request: one DeptsBean per department, each count kept as a
 * string; deptFlow and deptName are what DeptListActivity passes on when a row is tapped.
 */
package com.pelvilia.CharacterClient.admin.model;

import com.pelvilia.CharacterClient.base.BaseEntity;

import java.util.List;

/**
 * 轮转科室列表
 */
public class AdminDeptEntity extends BaseEntity {

    public List<DeptsBean> depts;

    public static class DeptsBean {
        public String deptFlow;
        public String deptName;
        //本月轮转
        public String monthCurrent;
        //本月出科
        public String monthSch;
        //下月入科
        public String waitSch;
    }
}
