/*
 * Holds a response carrying a list of dated entries, each with an order number, a date string and
 * a log marker string.
 */
package com.pelvilia.CharacterClient.student.model;

import com.pelvilia.CharacterClient.base.BaseEntity;

import java.util.List;

public class CalendarEntity extends BaseEntity {

    public List<DeptsBean> depts;

    public static class DeptsBean {

        public int order;
        public String schDate;
        public String haveSchLog;
    }
}
