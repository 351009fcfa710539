/*
 * Education tab showing the diagnosis and treatment scope, read from treatmentScope of each
 * EducationEvent's info.
 */
package com.pelvilia.CharacterClient.student.training_manual.fragment;

import com.pelvilia.CharacterClient.student.model.EducationEntity;

//基地教育 -- 诊治范围
public class TreatmentEnvironmentFragment extends EducationTextFragment {

    @Override
    protected String textOf(EducationEntity.InfoBean infoBean) {
        return infoBean.treatmentScope;
    }
}
