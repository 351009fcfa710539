/*
 * Event that holds one selected teacher data entry, stored by its constructor in a public field.
 */
package com.pelvilia.CharacterClient.student.training_manual.event;

import com.pelvilia.CharacterClient.student.model.SelTeacherEntity;

//轮转带教老师
public class SelTeacherEvent {

    public SelTeacherEvent(SelTeacherEntity.SelTeacherData teacherData) {
        this.selTeacherData = teacherData;
    }

    public SelTeacherEntity.SelTeacherData selTeacherData;

}
