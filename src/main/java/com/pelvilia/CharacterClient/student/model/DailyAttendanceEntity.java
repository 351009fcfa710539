/*
 * Holds one day's attendance response: organization details, a working-day sign, a count, the
 * sign-in records in signList and the organization's addresses with coordinates and scope.
 */
package com.pelvilia.CharacterClient.student.model;

import com.pelvilia.CharacterClient.base.BaseEntity;

import java.util.List;

public class DailyAttendanceEntity extends BaseEntity {

    public String orgFlow;
    public String workingDaySign;
    public int count;
    public String nowDay;
    public String orgName;
    /**
     * The element type is an unbounded wildcard, so readers get plain Object values and must cast
     * them.
     */
    public List<?> times;
    public List<DataBean> signList;
    public List<OrgAddressesBean> orgAddresses;

    public static class DataBean {

        public int order;
        public String attendTime;
        public String attendLocal;
        public String selfRemarks;
    }

    public static class OrgAddressesBean {

        public String orgAddress;
        /**
         * Latitude, longitude and scope length are strings, so they must be parsed before any
         * numeric use.
         */
        public String latitude;
        public String longitude;
        public String scopeLength;
    }
}
