package com.pelvilia.CharacterClient.head.model;

import com.pelvilia.CharacterClient.base.BaseEntity;

import java.util.List;

/**
 * 带教评价: the teachers with their average score and the grades trainees gave them.
 */
public class TeacherEvaluationEntity extends BaseEntity {

    public List<DatasBean> datas;

    public static class DatasBean {
        /**
         * Not sent by the server; the list flips it to show or hide gradeList.
         */
        public boolean isExpanded;
        public String userName;
        public String avg;
        public List<GradeListBean> gradeList;

        public static class GradeListBean {
            public String docName;
            public String gradeScore;
            public String recFlow;
        }
    }
}
