/*
 * Describes a form for display: read-only, exam and edit flags, the input definitions and the
 * values filled in.
 */
package com.pelvilia.CharacterClient.teacher.model;

import com.pelvilia.CharacterClient.base.BaseEntity;

import java.util.List;

public class CKFormEntity extends BaseEntity {

    public boolean readonly;
    public Object action;
    public boolean isExam;
    public boolean showEdit;
    public List<InputsEntity> inputs;
    public List<FormValuesEntity> values;

}
