package com.pelvilia.CharacterClient.head.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.pelvilia.CharacterClient.base.BaseEntity;

import java.util.List;

/**
 * 评价详情: one grade record by title and item.
 */
public class EvaluationDetailEntity extends BaseEntity {

    public String totalScore;//总分
    public List<TitlesBean> titles;

    /**
     * Title row (type 1), followed in the list by its items (type 2).
     */
    public static class TitlesBean implements MultiItemEntity {
        public String label;
        public String score;
        public List<ItemsBean> items;

        @Override
        public int getItemType() {
            return 1;
        }

        public static class ItemsBean implements MultiItemEntity {
            public String label;
            public String score;
            public String evlScore;

            @Override
            public int getItemType() {
                return 2;
            }
        }
    }
}
