package com.pelvilia.CharacterClient.head.model;

import com.pelvilia.CharacterClient.base.BaseEntity;

import java.util.List;

/**
 * 日常考勤: one row per trainee for the chosen month.
 */
public class AttendanceEntity extends BaseEntity {

    public List<DatasBean> datas;

    public static class DatasBean {
        public String userName;//学员姓名
        public String sessionNumber;//年级
        public String speName;//专业
        public String cq;//出勤天数
        public String qq;//缺勤天数
        public String lx;//轮休天数
    }
}
