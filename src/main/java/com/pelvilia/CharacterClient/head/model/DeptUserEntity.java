package com.pelvilia.CharacterClient.head.model;

import com.pelvilia.CharacterClient.base.BaseEntity;

import java.util.List;

/**
 * 科室人员: the department's teachers, with the teacher and trainee counts.
 */
public class DeptUserEntity extends BaseEntity {

    public String tcount;//带教老师人数
    public String doccount;//学员人数
    public List<DatasBean> datas;

    public static class DatasBean {
        public String teacherFlow;
        public String userName;
    }
}
