/*
 * Same base-change list as InStudentFragment, requesting changeType "Out".
 */
package com.pelvilia.CharacterClient.admin.statistic.fragment;

/**
 * 基地变更：转出学员
 */
public class OutStudentFragment extends InStudentFragment {

    @Override
    protected String changeType() {
        return "Out";
    }
}
