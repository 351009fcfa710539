/*
 * Maps the entry-education answer to one info object: five text parts as strings, plus lists of
 * staff members, scheduled days and attached files, each element a small bean of strings.
 */
package com.pelvilia.CharacterClient.student.model;

import com.pelvilia.CharacterClient.base.BaseEntity;

import java.util.List;

/**
 * Answer of /inProcessInfo: a department's entry education (入科教育), one part per tab.
 */
public class EducationEntity extends BaseEntity {

    public InfoBean info;

    public static class InfoBean {
        /** 科室简介 */
        public String deptBriefing;
        /** 科室架构 */
        public String deptFramework;
        /** 工作环境介绍 */
        public String workEnvironment;
        /** 诊治范围 */
        public String treatmentScope;
        /** 科室考勤制度 */
        public String attendanceRules;
        /**
         * Each staff entry carries a post, name, phone and title.
         */
        public List<MembersBean> members;
        /**
         * Each day entry gives a name, an address and the content for that day.
         */
        public List<DaysBean> days;
        public List<FilesBean> files;
    }

    public static class MembersBean {
        public String memberPostName;
        public String memberName;
        public String memberPhone;
        public String memberTitleName;
    }

    public static class DaysBean {
        public String dayName;
        public String address;
        public String content;
    }

    /**
     * filePath is kept exactly as the server sends it.
     */
    public static class FilesBean {
        public String fileName;
        public String filePath;
    }
}
