package com.pelvilia.CharacterClient.teacher.model;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.pelvilia.CharacterClient.base.BaseEntity;

import java.util.List;

/**
 * One page of a teacher's trainees (doctors). Each doctor row expands into its rotation rows.
 */
public class ExamineDataEntity extends BaseEntity {

    public List<DoctorListBean> doctorList;

    /**
     * Doctor row, type 0 of the expandable list. The raw AbstractExpandableItem lets the fragments
     * hold its sub items both as student rows and as MultiItemEntity.
     */
    public static class DoctorListBean extends AbstractExpandableItem implements MultiItemEntity {

        public String doctorFlow;
        public String doctorName;
        public String sessionNumber;
        public String trainingSpeName;
        public String qty;
        public boolean isExpand;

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
