/*
 * Response page of deferred students; YQXYAdapter shows each row's specialty, delay reason and
 * completion year.
 */
package com.pelvilia.CharacterClient.admin.model;

import com.pelvilia.CharacterClient.base.BaseEntity;

import java.util.List;

/**
 * 延期学员
 */
public class YQXYEntity extends BaseEntity {

    public List<DatasBean> datas;

    public static class DatasBean {
        public String userName;
        public String speName;
        public String delayReason;
        //延期后的结业年份
        public String graduationYear;
    }
}
