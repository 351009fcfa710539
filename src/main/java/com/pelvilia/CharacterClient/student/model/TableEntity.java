package com.pelvilia.CharacterClient.student.model;

import com.pelvilia.CharacterClient.base.BaseEntity;

import java.util.List;

/**
 * Holds a list of weekly rows, each with bed detail, bed count and patient count strings, built
 * through the four-argument constructor.
 */
public class TableEntity extends BaseEntity {

    public List<DeptsBean> depts;

    public static class DeptsBean {

        public String week;
        public String bedDetail;
        public String bedNum;
        public String patientNum;

        /**
         * This constructor is the only one declared, so the class has no no-argument constructor
         * and code must supply all four values.
         */
        public DeptsBean(String week, String bedDetail, String bedNum, String patientNum) {
            this.week = week;
            this.bedDetail = bedDetail;
            this.bedNum = bedNum;
            this.patientNum = patientNum;
        }
    }
}
