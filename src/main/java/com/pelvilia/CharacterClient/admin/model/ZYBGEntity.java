/*
 * Response page of specialty changes; ZYBGAdapter shows each row as old specialty → new specialty
 * with the change time.
 */
package com.pelvilia.CharacterClient.admin.model;

import com.pelvilia.CharacterClient.base.BaseEntity;

import java.util.List;

/**
 * 专业变更学员
 */
public class ZYBGEntity extends BaseEntity {

    public List<DatasBean> datas;

    public static class DatasBean {
        public String userName;
        public String oldSpeName;
        public String newSpeName;
        public String changeTime;
    }
}
