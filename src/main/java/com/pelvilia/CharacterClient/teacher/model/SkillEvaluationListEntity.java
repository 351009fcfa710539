package com.pelvilia.CharacterClient.teacher.model;

import com.pelvilia.CharacterClient.base.BaseEntity;

import java.util.List;

/**
 * The skill forms (DOPS, Mini_CEX) of one rotation.
 */
public class SkillEvaluationListEntity extends BaseEntity {

    public List<DatasBean> datas;

    public static class DatasBean {

        public String recTypeId;
        public String recTypeName;
    }
}
