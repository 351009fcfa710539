package com.pelvilia.CharacterClient.student.model;

/**
 * Plain holder of three strings, max, dateFmt and type, and unlike most models here it does not
 * extend BaseEntity.
 */
public class VerifyEntity {
    public String max;
    public String dateFmt;
    public String type;

}
