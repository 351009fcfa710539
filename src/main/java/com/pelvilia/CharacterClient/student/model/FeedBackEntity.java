package com.pelvilia.CharacterClient.student.model;

import com.pelvilia.CharacterClient.base.BaseEntity;

import java.util.List;

/**
 * Answer of /suggestions: one page of the user's training feedback with the replies.
 */
public class FeedBackEntity extends BaseEntity {

    public List<AdviceEntity> datas;

    public static class AdviceEntity {
        public String trainingOpinionFlow;
        public String opinionUserContent;
        public String evaTime;
        public String replyTime;
        public String opinionReplyContent;
    }
}
