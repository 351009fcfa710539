/*
 * Wraps one education info bean. EducationFileFragment, FixedAcademicFragment and
 * IntroductionMomentsFragment each subscribe to it and take their own list from it.
 */
package com.pelvilia.CharacterClient.student.training_manual.event;

import com.pelvilia.CharacterClient.student.model.EducationEntity;

//基地教育需要从活动中传递数据到 viewpager fragment中
public class EducationEvent {
    //基地教育
    public EducationEntity.InfoBean infoBean;

    public EducationEvent(EducationEntity.InfoBean infoBean) {
        this.infoBean = infoBean;
    }
}
