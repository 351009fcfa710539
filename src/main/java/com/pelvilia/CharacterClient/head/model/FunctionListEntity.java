package com.pelvilia.CharacterClient.head.model;

import com.pelvilia.CharacterClient.base.BaseEntity;

import java.util.List;

/**
 * 功能列表: one entry per record type of a trainee's rotation.
 */
public class FunctionListEntity extends BaseEntity {

    public List<FuncListsBean> funcLists;

    public static class FuncListsBean {
        public String typeName;//功能名称
        public String recType;//mr disease skill operation activity DOPS MINI-CEX viewImage AfterEvaluation
        public String statusId;//notAudit 表示未审核
        public String recFlow;
    }
}
