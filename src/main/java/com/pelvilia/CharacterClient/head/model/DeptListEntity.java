/*
 * Server reply listing the departments for entrance education, each row with a flow id, a name and
 * a Y/N validity flag.
 */
package com.pelvilia.CharacterClient.head.model;

import com.pelvilia.CharacterClient.base.BaseEntity;

import java.util.List;

/**
 * 入科教育科室列表
 */
public class DeptListEntity extends BaseEntity {

    public List<DeptsBean> depts;

    public static class DeptsBean {
        public String canShowInfo;//有效信息标识,Y是有效信息,N是无效信息
        public String deptFlow;
        public String deptName;
    }
}
