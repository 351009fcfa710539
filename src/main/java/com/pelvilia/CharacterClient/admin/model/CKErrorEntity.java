/*
 * Response model that groups students under their departments; the state fields on both levels are
 * absent from the parsed data, so they keep the int default 0 until set.
 */
package com.pelvilia.CharacterClient.admin.model;

import com.pelvilia.CharacterClient.base.BaseEntity;

import java.util.List;

/**
 * 出科异常学员，按科室分组。dataCount is the number of departments.
 */
public class CKErrorEntity extends BaseEntity {

    public List<DeptsBean> depts;

    public static class DeptsBean {
        public String deptName;
        public List<StudentListBean> studentList;
        //选择状态，只在本地使用
        public int state;

        public static class StudentListBean {
            public String docFlow;
            public String userName;
            public String userHeadImg;
            //选择状态，只在本地使用
            public int state;
            public boolean isBianJi;
        }
    }
}
