/*
 * Holds the user's name, head image, sex and id, a list of role id-name pairs, three status
 * strings and the search condition groups described by SearchEntity.
 */
package com.pelvilia.CharacterClient.teacher.model;

import com.pelvilia.CharacterClient.base.BaseEntity;

import java.util.List;

public class IndexEntity extends BaseEntity {

    public UserInfoBean userInfo;
    public String isCurrent;
    public String isSch;
    public String count;
    public List<RolesBean> roles;
    public List<SearchEntity> searchData;

    public static class UserInfoBean {

        public String userName;
        public String userHeadImg;
        public String userSex;
        public String userFlow;
    }

    public static class RolesBean {

        public String roleId;
        public String roleName;
    }


}
