/*
 * A plain data holder for a response: the user's basic info, several Y/N flag strings and the list
 * of filter sets, on top of whatever BaseEntity already carries.
 */
package com.pelvilia.CharacterClient.head.model;

import com.pelvilia.CharacterClient.base.BaseEntity;
import com.pelvilia.CharacterClient.teacher.model.SearchEntity;

import java.util.List;

public class HeadIndexEntity extends BaseEntity {

    public UserInfoBean userInfo;//对象，用户基本信息
    public String isChargeOrg;//字符串，是否有负责人资格（Y/N）
    public String hasNotReadInfo;//字符串，是否有未读消息（Y/N）
    public String isCurrent;//字符串，是否有被评价，评价中的数据（Y/N）
    public String isNotSch;//字符串，是否轮转中（Y/N）
    public List<SearchEntity> searchData;//集合，页面所有筛选集合

    /**
     * Groups the user's name, key, sex and avatar strings that arrive together under userInfo.
     */
    public static class UserInfoBean {

        public String userName;//字符串，用户姓名
        public String userFlow;//字符串，用户主键
        public String userSex;//字符串，性别
        public String userHeadImg;//字符串，用户头像
    }

}
