/*
 * Lists score records, each with a user name, sign-in times, an overall score, per-target name and
 * score pairs, and an action list.
 */
package com.pelvilia.CharacterClient.teacher.model;

import com.pelvilia.CharacterClient.base.BaseEntity;

import java.util.List;

public class ScoreDetailEntity extends BaseEntity {

    public List<DatasBean> datas;

    public static class DatasBean {

        public String siginTime2;
        public String evalScore;
        public String isEffective;
        public String userName;
        /**
         * The only non-String field apart from the lists. As a primitive boolean it is false until
         * set, whereas absent String fields stay null.
         */
        public boolean isExpand;
        public String siginTime;
        public String speName;
        public String resultFlow;
        public String sessionNumber;
        public List<TargetsBean> targets;
        public List<ActionBean> action;

        public static class TargetsBean {

            public String evalScore;
            public String targetName;
        }

        public static class ActionBean {

            public String id;
            public String name;
        }
    }
}
