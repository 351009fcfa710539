/*
 * Education tab showing the attendance rules text, read from attendanceRules of each
 * EducationEvent's info.
 */
package com.pelvilia.CharacterClient.student.training_manual.fragment;

import com.pelvilia.CharacterClient.student.model.EducationEntity;

//基地教育 -- 科室考勤制度
public class DeptWorkAttendanceFragment extends EducationTextFragment {

    @Override
    protected String textOf(EducationEntity.InfoBean infoBean) {
        return infoBean.attendanceRules;
    }
}
