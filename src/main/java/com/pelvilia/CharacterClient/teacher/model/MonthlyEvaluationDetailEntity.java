package com.pelvilia.CharacterClient.teacher.model;

import com.pelvilia.CharacterClient.base.BaseEntity;

import java.util.List;

/**
 * One month's evaluation: day counts, opinion, total score and, when haveForm is "Y", the scored
 * form (inputs) with its saved values. A null action means the evaluation can no longer be edited.
 */
public class MonthlyEvaluationDetailEntity extends BaseEntity {

    public String haveForm;
    public String configFlow;
    public String evalScore;
    public String attendance;
    public String leave;
    public String absenteeism;
    public String evalContent;
    public ActionBean action;
    public List<InputsBean> inputs;
    public List<ValuesBean> values;

    public static class ActionBean {

        public String upload;
        public String save;
    }

    public static class InputsBean {

        public boolean haveScore;
        public String inputId;
        public String lable;
        public boolean readonly;
        public List<ItemsBean> items;
    }

    /**
     * A form row; type 1 is a title row made from an input, 0 a scored item.
     */
    public static class ItemsBean {

        public boolean haveScore;
        public String inputId;
        public String lable;
        public boolean readonly;
        public int type;
        public String value;
        public String tip;
        public String placeholder;
        public VerifyBean verify;

        public ItemsBean() {
        }
    }

    public static class VerifyBean {

        public String type;
        public String max;
    }

    public static class ValuesBean {

        public String inputId;
        public String value;
    }
}
