package com.pelvilia.CharacterClient.teacher.model;

import com.pelvilia.CharacterClient.base.BaseEntity;

import java.util.List;

/**
 * One page of system notices; isRead is "Y" or "N".
 */
public class TeacherNoticeEntity extends BaseEntity {

    public List<DatasBean> datas;

    public static class DatasBean {

        public String recordFlow;
        public String resNoticeTitle;
        public String createTime;
        public String isRead;
    }
}
