package com.pelvilia.CharacterClient.teacher.model;

/**
 * A saved form value, keyed by the input's id.
 */
public class FormValuesEntity {

    public String inputId;
    public String value;
}
