/*
 * Holds the evaluation items of one lecture record. The fields are private and read through
 * getters, and only an item's score can be changed, so scores can be written into the loaded
 * items.
 */
package com.pelvilia.CharacterClient.student.model;

import com.pelvilia.CharacterClient.base.BaseEntity;

import java.util.List;

/**
 * Evaluation items of one lecture record, each scored with stars.
 */
public class LectureEvaluateEntity extends BaseEntity {

    /**
     * There are no setters, so these fields are filled only when the answer is deserialized.
     */
    private String recordFlow;
    private List<DatasBean> datas;

    public String getRecordFlow() {
        return recordFlow;
    }

    public List<DatasBean> getDatas() {
        return datas;
    }

    public static class DatasBean {
        private String targetFlow;
        private String targetName;
        private String evalScore;

        public String getTargetName() {
            return targetName;
        }

        public String getEvalScore() {
            return evalScore;
        }

        /**
         * The score stays a string, so any star value must be turned into text before it is set.
         */
        public void setEvalScore(String evalScore) {
            this.evalScore = evalScore;
        }
    }
}
