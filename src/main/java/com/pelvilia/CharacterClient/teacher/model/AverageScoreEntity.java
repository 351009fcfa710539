/*
 * Carries a list of evaluation targets, each pairing a target name with its average score as a
 * string.
 */
package com.pelvilia.CharacterClient.teacher.model;

import com.pelvilia.CharacterClient.base.BaseEntity;

import java.util.List;

public class AverageScoreEntity extends BaseEntity {

    public List<DatasBean> datas;

    public static class DatasBean {

        public String targetName;
        public String evalScore;
    }
}
