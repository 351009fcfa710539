/*
 * Response page of base changes; JDBGAdapter shows each DatasBean as old base → new base with the
 * change time.
 */
package com.pelvilia.CharacterClient.admin.model;

import com.pelvilia.CharacterClient.base.BaseEntity;

import java.util.List;

/**
 * 基地变更学员（转入/转出）
 */
public class JDBGEntity extends BaseEntity {

    public List<DatasBean> datas;

    public static class DatasBean {
        public String userName;
        public String oldOrgName;
        public String newOrgName;
        public String changeTime;
    }
}
