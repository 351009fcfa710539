package com.pelvilia.CharacterClient.student.model;

import com.pelvilia.CharacterClient.base.BaseEntity;

import java.util.List;

/**
 * Holds a list of department evaluation rows: dates, head and teacher flows and names, department
 * and teacher scores, sub-department data, an order and a progress value.
 */
public class EvaluateEntity extends BaseEntity {

    public List<DeptsBean> depts;

    public static class DeptsBean {

        public String deptFlow;
        public String deptScore;
        public String endDate;
        public String headFlow;
        public String headName;
        /**
         * Order and progress are primitive ints, so missing values read as 0, unlike the nullable
         * Integer fields in RoundDeptEntity.
         */
        public int order;
        public int progress;
        public String startDate;
        public String subDeptFlow;
        public String subDeptName;
        public String sysDeptFlow;
        public String teacherFlow;
        public String teacherName;
        public String teacherScore;
    }

}
