package com.pelvilia.CharacterClient.teacher.model;

import com.pelvilia.CharacterClient.base.BaseEntity;

import java.util.List;

/**
 * One page of teaching activities. activityStatus is audit, pass, unpass or over; audit "Y" lets
 * this user audit it; a non-empty action lets this user delete it.
 */
public class TeacherExerciseEntity extends BaseEntity {

    public List<DatasBean> datas;

    public static class DatasBean {

        public String activityFlow;
        public String activityName;
        public String startTime;
        public String endTime;
        public String evalScore;
        public String activityStatus;
        public String audit;
        public List<String> action;
    }
}
