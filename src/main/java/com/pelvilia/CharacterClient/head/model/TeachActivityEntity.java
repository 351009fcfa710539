package com.pelvilia.CharacterClient.head.model;

import com.pelvilia.CharacterClient.base.BaseEntity;

import java.util.List;

/**
 * 教学活动列表
 */
public class TeachActivityEntity extends BaseEntity {

    public List<DatasBean> datas;

    public static class DatasBean {
        public String activityFlow;
        public String activityName;
        public String startTime;
        public String endTime;
        public String evalScore;//评分, a number such as "4.5"
        public String activityStatus;//audit pass unpass over
        public String audit;//Y 可审核
        public List<String> action;//非空时可删除
    }
}
