/*
 * Server reply listing the grades trainees gave one department, each with the trainee's name, the
 * score and a record flow id.
 */
package com.pelvilia.CharacterClient.head.model;

import com.pelvilia.CharacterClient.base.BaseEntity;

import java.util.List;

/**
 * 科室评价记录: the grades trainees gave one department.
 */
public class TotalEvaluationEntity extends BaseEntity {

    public List<DatasBean> datas;

    public static class DatasBean {
        public String docName;
        public String gradeScore;
        public String recFlow;
    }
}
