package com.pelvilia.CharacterClient.student.model;

import com.pelvilia.CharacterClient.base.BaseEntity;

import java.util.List;

/**
 * Answer of /stationRooms: every exam room of one OSCE station with the user's queue state there.
 */
public class AllRoomEntity extends BaseEntity {

    public List<StationsBean> stations;

    public static class StationsBean {
        public String roomRecordFlow;
        public String clinicalFlow;
        public String stationFlow;
        public String roomName;
        public String peopleCount;
        /** "Y" when the user can queue or cancel here. */
        public String canClick;
        /** StayAssessment, Waiting, AssessIng or Assessment (Constant.ExamInfoStatue). */
        public String examStatusId;
        public String showBtn;
        public String waitingCount;
    }
}
