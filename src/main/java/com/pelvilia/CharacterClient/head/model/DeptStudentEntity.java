/*
 * Server reply holding one teacher's trainees, each with a doctor flow id, a name, a session
 * number and a training specialty name.
 */
package com.pelvilia.CharacterClient.head.model;

import com.pelvilia.CharacterClient.base.BaseEntity;

import java.util.List;

/**
 * 科室人员: the trainees of one teacher.
 */
public class DeptStudentEntity extends BaseEntity {

    public List<DatasBean> datas;

    public static class DatasBean {
        public String doctorFlow;
        public String doctorName;
        public String sessionNumber;
        public String trainingSpeName;
    }
}
