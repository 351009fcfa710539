/*
 * Response page of students listed by status; StatisticStudentListAdapter shows each DatasBean's
 * base, specialty and grade.
 */
package com.pelvilia.CharacterClient.admin.model;

import com.pelvilia.CharacterClient.base.BaseEntity;

import java.util.List;

/**
 * 按学员状态的学员列表
 */
public class StatisticStudentListEntity extends BaseEntity {

    public List<DatasBean> datas;

    public static class DatasBean {
        public String userName;
        public String speName;
        public String sessionNumber;
        public String orgName;
    }
}
