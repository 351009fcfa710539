package com.pelvilia.CharacterClient.teacher.model;

import com.pelvilia.CharacterClient.base.BaseEntity;

/**
 * A system notice's title and the page that shows it.
 */
public class TeacherNoticeDetailEntity extends BaseEntity {

    public String title;
    public String androidDetailUrl;
}
