package com.pelvilia.CharacterClient.head.model;

import com.pelvilia.CharacterClient.base.BaseEntity;

import java.util.List;

/**
 * 带教老师名下学员的轮转列表
 */
public class DeptDoctorEntity extends BaseEntity {

    public List<DatasBean> datas;

    public static class DatasBean {
        public String schStartDate;//轮转开始时间
        public String schEndDate;//轮转结束时间
        public String schDeptName;//轮转科室
        public String per;//完成比例, a number such as "80"
        public String schScore;//出科成绩
        public String schStatus;//已出科 未入科 轮转中
        public String afterRecFlow;
        public String docFlow;
        public String processFlow;
        public String recordFlow;
        public String deptFlow;
    }
}
