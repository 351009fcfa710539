/*
 * Holds a response with an add flag, a department flow and name, and a list of dated entries that
 * repeat the department fields and add year, bed, patient, log flow and user data.
 */
package com.pelvilia.CharacterClient.student.model;

import com.pelvilia.CharacterClient.base.BaseEntity;

import java.util.List;

public class CalendarLogEntity extends BaseEntity {

    public String addFlag;
    public List<DeptsBean> depts;
    public String schDeptFlow;
    public String schDeptName;

    public static class DeptsBean {

        /**
         * Primitive int, so an entry without an order reads as 0 rather than null.
         */
        public int order;
        public String schDate;
        public String schDeptFlow;
        public String schDeptName;
        public String schYear;
        public String bedOrder;
        public String patientNum;
        public String schLogFlow;
        public String userFlow;
        public String userName;
    }
}
