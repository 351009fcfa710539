/*
 * Education tab showing the work environment text, read from workEnvironment of each
 * EducationEvent's info.
 */
package com.pelvilia.CharacterClient.student.training_manual.fragment;

import com.pelvilia.CharacterClient.student.model.EducationEntity;

//基地教育 -- 工作环境介绍
public class WorkEnvironmentFragment extends EducationTextFragment {

    @Override
    protected String textOf(EducationEntity.InfoBean infoBean) {
        return infoBean.workEnvironment;
    }
}
