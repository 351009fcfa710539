package com.pelvilia.CharacterClient.student.model;

import com.pelvilia.CharacterClient.base.BaseEntity;
import com.pelvilia.CharacterClient.teacher.model.MonthlyEvaluationDetailEntity;

import java.util.List;

/**
 * A server-described form: its inputs and the values saved so far. The head's teaching-activity
 * form also gets the actions allowed on it and the role that submits it.
 */
public class EditEntity extends BaseEntity {
    public List<InputEntity> inputs;
    public List<ValueEntity> values;
    public MonthlyEvaluationDetailEntity.ActionBean action;
    public String submitRole;
}
