package com.pelvilia.CharacterClient.head.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.pelvilia.CharacterClient.base.BaseEntity;

import java.util.List;

/**
 * One doctor's rotation rows, the children of TrainUserListEntity.DoctorListBean.
 */
public class TrainStudentListEntity extends BaseEntity {

    public List<DatasBean> datas;

    /**
     * Child row; item type 1 picks the rotation layout.
     */
    public static class DatasBean implements MultiItemEntity {
        public String schStartDate;
        public String schEndDate;
        public String schDeptName;
        public String per;//完成比例, a number such as "80"
        public String schScore;
        public String schStatus;//已出科 未入科 轮转中
        public String afterRecFlow;
        public String docFlow;
        public String processFlow;
        public String recordFlow;
        public String deptFlow;

        @Override
        public int getItemType() {
            return 1;
        }
    }
}
