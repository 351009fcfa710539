package com.pelvilia.CharacterClient.student.model;

import com.pelvilia.CharacterClient.base.BaseEntity;

import java.util.List;

/**
 * Answer of /getNewLectures and /getHistoryLectures: one page of lectures.
 */
public class LectureEntity extends BaseEntity {

    public List<DataBean> datas;

    public static class DataBean {
        public String lectureFlow;
        public String lectureContent;
        public String lectureTeacherName;
        public String lectureTrainDate;
        public String lectureStartTime;
        public String lectureEndTime;
        public String lectureTrainPlace;
        public String lectureDesc;
        public String lectureTypeName;
        /** IsSign, NoScan or "" for latest lectures; Evaluate, ShowLecture or "" for past ones. */
        public String operId;
    }
}
