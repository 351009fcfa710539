/*
 * Statistics for one grade, holding every count as a string under the server's field names, with
 * orgSpes giving one count per specialty.
 */
package com.pelvilia.CharacterClient.admin.model;

import com.pelvilia.CharacterClient.base.BaseEntity;

import java.util.List;

/**
 * 统计查询：一个年级的各项人数和各专业人数
 */
public class StatisticEntity extends BaseEntity {

    //专业变更
    public String SpeChange;
    //基地变更
    public String BaseChange;
    //延期学员
    public String Delay;
    //退培学员
    public String ReturnTraining;
    //在培人员
    public String TrainingNum;
    //待毕业人员
    public String WaitGraduationNum;
    //已毕业人员
    public String GraduationNum;
    public String totalCount;
    public String sessionNumber;
    public List<OrgSpesBean> orgSpes;

    public static class OrgSpesBean {
        public String speName;
        public String count;
    }
}
