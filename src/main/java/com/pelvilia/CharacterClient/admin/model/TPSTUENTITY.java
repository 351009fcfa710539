/*
 * Response page of withdrawn students; TYXYAdapter shows each row's specialty, return reason and
 * return time.
 */
package com.pelvilia.CharacterClient.admin.model;

import com.pelvilia.CharacterClient.base.BaseEntity;

import java.util.List;

/**
 * 退培学员
 */
public class TPSTUENTITY extends BaseEntity {

    public List<DatasBean> datas;

    public static class DatasBean {
        public String userName;
        public String speName;
        public String returnReason;
        public String returnTime;
    }
}
