package com.pelvilia.CharacterClient.student.model;

import android.support.annotation.DrawableRes;

/**
 * One tile of a home screen's module grid.
 */
public class StudentModuleEntity {

    public String title;
    public int img;

    public StudentModuleEntity(String title, @DrawableRes int img) {
        this.title = title;
        this.img = img;
    }
}
