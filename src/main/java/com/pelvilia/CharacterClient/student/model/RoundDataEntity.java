package com.pelvilia.CharacterClient.student.model;

import com.pelvilia.CharacterClient.base.BaseEntity;

import java.util.List;

/**
 * Holds a round's flags (eval, ckkhb, upload and add-activity) and a list of progress rows, each
 * with a data type, label, title, add permission, order and progress.
 */
public class RoundDataEntity extends BaseEntity {

    public String evalFlag;
    public String ckkhbFlag;
    public String uploadFlag;
    public String addActivity;
    public List<GlobalProgressListData> progresses;

    public static class GlobalProgressListData {
        public String dataType;
        public String label;
        public String title;
        public String canAdd;
        /**
         * Boxed Integer, so a row without an order is null, and sorting or unboxing it needs a
         * null check.
         */
        public Integer order;
        public String progress;
    }

}
