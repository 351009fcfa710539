package com.pelvilia.CharacterClient.student.model;

import com.pelvilia.CharacterClient.base.BaseEntity;

import java.io.Serializable;
import java.util.List;

/**
 * Holds a list of department round rows with head and teacher data, scores, dates, order and
 * progress; both classes implement Serializable so the whole object can be passed between screens.
 */
public class RoundDeptEntity extends BaseEntity implements Serializable {

    public List<RoundDeptData> depts;

    /**
     * Must be Serializable too, because serializing the outer object also writes every element of
     * depts; a non-serializable element would throw NotSerializableException.
     */
    public static class RoundDeptData implements Serializable{

        public String headFlow;
        public String headName;
        public String teacherFlow;
        public String teacherName;
        public String sysDeptFlow;
        public String deptScore;
        public String teacherScore;
        public String startDate;
        public String endDate;
        /**
         * Order and progress are boxed Integers and may be null.
         */
        public Integer order;
        public Integer progress;
        public String subDeptFlow;
        public String subDeptName;
    }
}
