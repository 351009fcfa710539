package com.pelvilia.CharacterClient.student.model;

import com.pelvilia.CharacterClient.base.BaseEntity;

import java.util.List;

/**
 * One page of the notice list (/getZhupeiNotices); dataCount is the count of all notices.
 */
public class NoticeEntity extends BaseEntity {

    public List<TipsListEntity> datas;

    public static class TipsListEntity {
        public String recordFlow;
        public String noticePicPath;
        public String resNoticeTitle;
        public String createTime;
    }
}
