package com.pelvilia.CharacterClient.student.model;

import com.pelvilia.CharacterClient.base.BaseEntity;

import java.util.List;

/**
 * Answer of /subDeptTeacherSel: the teachers of the chosen hospital department.
 */
public class SelTeacherEntity extends BaseEntity {

    public List<SelTeacherData> teachers;

    public static class SelTeacherData {
        public String teacherFlow;
        public String teacherName;
        public boolean isSel;
    }
}
