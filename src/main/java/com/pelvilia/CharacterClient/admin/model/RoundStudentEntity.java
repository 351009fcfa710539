/*
 * Response page of students rotating in a department; docFlow is what RoundStudentActivity sends
 * to ask for one student's detail.
 */
package com.pelvilia.CharacterClient.admin.model;

import com.pelvilia.CharacterClient.base.BaseEntity;

import java.util.List;

/**
 * 科室轮转学员
 */
public class RoundStudentEntity extends BaseEntity {

    public List<DatasBean> datas;

    public static class DatasBean {
        public String docFlow;
        public String userName;
        public String userHeadImg;
    }
}
