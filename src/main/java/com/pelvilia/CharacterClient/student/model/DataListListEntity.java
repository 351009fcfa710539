package com.pelvilia.CharacterClient.student.model;

import com.pelvilia.CharacterClient.base.BaseEntity;

import java.util.List;
import java.util.Map;

/**
 * Answer of /dataList: the records of one category. Each record is a map holding dataFlow, statusId
 * and one value per head column (keyed by headId).
 */
public class DataListListEntity extends BaseEntity {

    public List<HeadEntity> head;
    public List<Map<String, String>> datas;

    public static class HeadEntity {
        public String headId;
        public String label;
    }
}
