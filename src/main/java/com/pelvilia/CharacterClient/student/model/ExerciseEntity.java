package com.pelvilia.CharacterClient.student.model;

import com.pelvilia.CharacterClient.base.BaseEntity;

import java.util.List;

/**
 * Answer of /findActivityList: one page of teaching activities and the departments to pick from.
 */
public class ExerciseEntity extends BaseEntity {

    public List<DeptsBean> depts;
    public List<DatasBean> datas;

    public static class DeptsBean {
        public String deptFlow;
        public String deptName;
    }

    public static class DatasBean {
        public String activityFlow;
        public String activityName;
        public String activityTypeName;
        public String speakerName;
        public String deptName;
        public String activityAddress;
        public String startTime;
        public String endTime;
        /** Regiest or CannelRegiest (Constant.Exercise). */
        public String operId;
    }
}
