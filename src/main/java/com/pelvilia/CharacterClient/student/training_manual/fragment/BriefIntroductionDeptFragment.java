/*
 * Education tab showing the department briefing text, read from deptBriefing of the info in each
 * EducationEvent.
 */
package com.pelvilia.CharacterClient.student.training_manual.fragment;

import com.pelvilia.CharacterClient.student.model.EducationEntity;

//基地教育 -- 科室简介
public class BriefIntroductionDeptFragment extends EducationTextFragment {

    @Override
    protected String textOf(EducationEntity.InfoBean infoBean) {
        return infoBean.deptBriefing;
    }
}
