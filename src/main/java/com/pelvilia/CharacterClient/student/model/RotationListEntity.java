package com.pelvilia.CharacterClient.student.model;

import com.pelvilia.CharacterClient.base.BaseEntity;

import java.util.List;

/**
 * Answer of /rotationList: the training programmes (rotations) of the user, one page of them.
 */
public class RotationListEntity extends BaseEntity {

    public List<RecruitsBean> recruits;

    public List<RecruitsBean> getRecruits() {
        return recruits;
    }
}
