package com.pelvilia.CharacterClient.student.model;

import com.pelvilia.CharacterClient.base.BaseEntity;

import java.util.List;

/**
 * Answer of /inProcessInfoList: the sections the user rotates through in a department, each telling
 * whether its entry education has been filled in (canShowInfo Y/N).
 */
public class EducationDeptListEntity extends BaseEntity {

    public List<EducationDeptListData> depts;

    public static class EducationDeptListData {
        public String canShowInfo;
        public String schDeptFlow;
        public String schDeptName;
        public String schStartDate;
        public String schEndDate;
        public String teacherName;
        public String headName;
    }
}
