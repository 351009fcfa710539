package com.pelvilia.CharacterClient.student.model;

import com.pelvilia.CharacterClient.base.BaseEntity;

/**
 * Answer of /evaluate for one lecture: the user's own comment and star score.
 */
public class LectureDetailEntity extends BaseEntity {

    public String evaContent;
    public String evaScore;
}
