package com.pelvilia.CharacterClient.student.model;

import com.pelvilia.CharacterClient.base.BaseEntity;

/**
 * Answer of /lectureRegist and /lectureCannelRegist: the server's message to the user.
 */
public class SignUpEntity extends BaseEntity {

    public String msg;
}
