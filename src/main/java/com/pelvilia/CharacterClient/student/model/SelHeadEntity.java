package com.pelvilia.CharacterClient.student.model;

import com.pelvilia.CharacterClient.base.BaseEntity;

import java.util.List;

/**
 * Answer of /subDeptHeadSel: the department heads of the chosen hospital department.
 */
public class SelHeadEntity extends BaseEntity {

    public List<selHeadData> heads;

    public static class selHeadData {
        public String headFlow;
        public String headName;
        public boolean isSel;
    }
}
