/*
 * Exposes the result id, type and record count that BaseEntity holds through getters, and serves
 * as the response type of MobileVerifyActivity's requests.
 */
package com.pelvilia.CharacterClient.student.mobilepass;

import com.pelvilia.CharacterClient.base.BaseEntity;

/**
 * A BaseEntity read through getters.
 */
public class BaseData extends BaseEntity {

    public int getResultId() {
        return resultId;
    }

    public String getResultType() {
        return resultType;
    }

    public int getDataCount() {
        return dataCount;
    }
}
