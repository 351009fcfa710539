/*
 * Data holder for a list of doctors. Each doctor is an expandable list item for the
 * BaseQuickAdapter library, and its child items are TrainStudentListEntity.DatasBean records, so
 * one doctor row can open to show its students.
 */
package com.pelvilia.CharacterClient.head.model;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.pelvilia.CharacterClient.base.BaseEntity;

import java.util.List;

public class TrainUserListEntity extends BaseEntity {

        public List<DoctorListBean> doctorList;

        /**
         * The type parameter sets the child type that the expandable adapter shows under this row.
         */
        public static class DoctorListBean extends AbstractExpandableItem<TrainStudentListEntity.DatasBean> implements MultiItemEntity {
            /**
             * doctorImg :
             * doctorFlow : 1a7609ebcf534df98639d012911d059c
             * qty : 0
             * doctorName : bb
             * sessionNumber : 22222222
             * trainingSpeName : 专科医师规范化培训
             */


            public String doctorImg;
            public String doctorFlow;
            /**
             * qty is a string, not a number, so any arithmetic on it needs parsing first.
             */
            public String qty;
            public String doctorName;
            public String sessionNumber;
            public String trainingSpeName;

            /**
             * Both getItemType and getLevel return 0, so every doctor row is a top-level item of
             * type 0 in a multi-type expandable list.
             */
            @Override
            public int getItemType() {
                return 0;
            }

            @Override
            public int getLevel() {
                return 0;
            }

        }

}
