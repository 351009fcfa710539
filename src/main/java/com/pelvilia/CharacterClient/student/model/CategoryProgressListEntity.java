package com.pelvilia.CharacterClient.student.model;

import com.pelvilia.CharacterClient.base.BaseEntity;

import java.util.List;

/**
 * Answer of /categoryProgress: the categories of one data type in a department, with the number of
 * records required and finished in each.
 */
public class CategoryProgressListEntity extends BaseEntity {

    public List<CategoryProgressData> catagories;

    public static class CategoryProgressData {
        public String title;
        public String cataFlow;
        public String neededNum;
        public String finishedNum;
    }
}
