package com.pelvilia.CharacterClient.student.model;

import com.pelvilia.CharacterClient.base.BaseEntity;

import java.util.List;

/**
 * Answer of /subDeptSel: the hospital departments a rotation section can be in.
 */
public class SelDeptEntity extends BaseEntity {

    public List<SelDeptData> depts;

    public static class SelDeptData {
        public String sysDeptFlow;
        public String sysDeptName;
        public boolean isSel;
    }
}
