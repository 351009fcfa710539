package com.pelvilia.CharacterClient.student.model;

import com.pelvilia.CharacterClient.base.BaseEntity;

import java.util.List;

/**
 * One page of the user's messages (/resErrorNotices); statusId is "NoRead" or "IsRead".
 */
public class ErrorNoticeEntity extends BaseEntity {

    public List<Notice> datas;

    public static class Notice {
        public String recordFlow;
        public String statusId;
        public String noticeTime;
        public String noticeContent;
    }
}
