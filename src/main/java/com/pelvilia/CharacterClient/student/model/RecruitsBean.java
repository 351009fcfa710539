package com.pelvilia.CharacterClient.student.model;

/**
 * One training programme of the user: its rotation and the speciality it belongs to.
 */
public class RecruitsBean {

    public String rotationFlow;
    public String rotationName;
    public String speName;

    public String getRotationFlow() {
        return rotationFlow;
    }

    public String getRotationName() {
        return rotationName;
    }

    public String getSpeName() {
        return speName;
    }
}
