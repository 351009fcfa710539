package com.pelvilia.CharacterClient.head.model;

import com.pelvilia.CharacterClient.base.BaseEntity;

import java.util.List;

/**
 * 培训管理: the training types with their trainee counts.
 */
public class TeachManageEntity extends BaseEntity {

    public List<DatasBean> datas;

    public static class DatasBean {
        public String typeId;
        public String typeName;
        public String qty;//人数
    }
}
