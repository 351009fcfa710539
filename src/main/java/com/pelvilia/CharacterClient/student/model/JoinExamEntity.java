package com.pelvilia.CharacterClient.student.model;

import com.pelvilia.CharacterClient.base.BaseEntity;

/**
 * The answer to joining a test: the address of the test page.
 */
public class JoinExamEntity extends BaseEntity {

    public String testUrl;
}
