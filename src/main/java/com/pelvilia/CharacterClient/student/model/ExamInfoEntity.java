package com.pelvilia.CharacterClient.student.model;

import com.pelvilia.CharacterClient.base.BaseEntity;

import java.util.List;

/**
 * Answer of /osca: the user's OSCE stations. A station with roomSize empty or "0" has no rooms;
 * otherwise the room fields describe the room the user queues in (or may queue in).
 */
public class ExamInfoEntity extends BaseEntity {

    public List<StationsBean> stations;

    public static class StationsBean {
        public String clinicalFlow;
        public String stationFlow;
        public String stationName;
        public String examinedContent;
        public String roomSize;
        public String roomRecordFlow;
        public String roomName;
        public String peopleCount;
        public String canClick;
        public String examStatusId;
        public String showBtn;
        public String waitingCount;
    }
}
