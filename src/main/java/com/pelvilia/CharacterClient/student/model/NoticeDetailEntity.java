package com.pelvilia.CharacterClient.student.model;

import com.pelvilia.CharacterClient.base.BaseEntity;

/**
 * The /zpNoticeDetail answer: the address of the notice's page.
 */
public class NoticeDetailEntity extends BaseEntity {

    public String androidDetailUrl;
}
