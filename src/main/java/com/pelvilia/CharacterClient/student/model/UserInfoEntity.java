package com.pelvilia.CharacterClient.student.model;

import com.pelvilia.CharacterClient.base.BaseEntity;

/**
 * Holds the signed-in user's profile: token, user and organization flows and names, role, training
 * dates and progress strings, tip fields and two boolean flags. Only isVerify and userPhone have
 * accessors, and all fields stay public.
 */
public class UserInfoEntity extends BaseEntity {

    public String authFlag;
    public String token;
    public String userFlow;
    public String userName;
    public String userSex;
    public String userPhone;
    public String orgFlow;
    public String orgName;
    public String deptFlow;
    public String deptName;
    public String isNdks;
    public String roleId;
    public String roleName;
    public String startDate;
    public String endDate;
    public String isVerify;
    public String sessionNumber;
    public String trainingSpeName;
    public String isChargeOrg;
    public String trainingYears;
    public String isZJ;
    public String schDays;
    public String schProgress;
    public String trainingDays;
    /**
     * Primitive booleans read as false when the response leaves them out.
     */
    public boolean isPxsc;
    public boolean isCkk;
    public String tipContent;
    public String tipFlag;

    /**
     * Returns the same public field that callers can also read directly.
     */
    public String getIsVerify() {
        return isVerify;
    }

    /**
     * Writes the public field directly and does no validation.
     */
    public void setIsVerify(String isVerify) {
        this.isVerify = isVerify;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }
}
