package com.pelvilia.CharacterClient.student.model;

/**
 * A saved value of one form input.
 */
public class ValueEntity {
    public String inputId;
    public String value;
}
