package com.pelvilia.CharacterClient.student.model;

import com.pelvilia.CharacterClient.base.BaseEntity;

/**
 * The /userCenter answer: the user's current profile.
 */
public class UserInfoData extends BaseEntity {

    public UserInfoEntity userInfo;
}
