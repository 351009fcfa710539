package com.pelvilia.CharacterClient.teacher.model;

import com.pelvilia.CharacterClient.base.BaseEntity;

import java.util.List;

/**
 * A trainee's monthly evaluation periods in one rotation, with the rotation summary in bean.
 */
public class MonthlyEvaluationEntity extends BaseEntity {

    public BeanBean bean;
    public List<EvalsBean> evals;

    public static class BeanBean {

        public String doctorName;
        public String sessionNumber;
        public String schDeptName;
        public String schStartDate;
        public String schEndDate;
    }

    public static class EvalsBean {

        public String recordFlow;
        public String evalMonth;
        public String startTime;
        public String endTime;
    }
}
