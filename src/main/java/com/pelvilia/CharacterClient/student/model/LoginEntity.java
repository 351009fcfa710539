/*
 * Holds a login response: the user's roles, the nested UserInfoEntity, a department list, two ck
 * strings and an unread-info marker.
 */
package com.pelvilia.CharacterClient.student.model;

import com.pelvilia.CharacterClient.base.BaseEntity;

import java.util.List;

public class LoginEntity extends BaseEntity{

    public List<RolesBean> roles;
    public String ckDate;
    public String ckts;
    /**
     * The nested UserInfoEntity carries the token, user flow and role fields for the signed-in
     * user.
     */
    public UserInfoEntity userInfo;
    public String hasNotReadInfo;
    public List<DeptBean> depts;

    public static class RolesBean {

        public String roleId;
        public String roleName;
    }

    public static class DeptBean {

        public String deptFlow;
        public String deptName;
    }
}
