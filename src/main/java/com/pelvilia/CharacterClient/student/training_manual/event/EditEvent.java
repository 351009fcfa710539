/*
 * Event that carries a list of input entities and a type string, ADD or MOD. Both fields are
 * public and can also be replaced through the setters after construction.
 */
package com.pelvilia.CharacterClient.student.training_manual.event;

import com.pelvilia.CharacterClient.student.model.InputEntity;

import java.util.List;

//添加片子，文件等等
public class EditEvent {

    public static final String ADD = "ADD";
    public static final String MOD = "MOD";

    public EditEvent(List<InputEntity> inputEntity,String type) {
        this.inputEntity = inputEntity;
        this.type = type;
    }
    public String type;//ADD  MOD
    public List<InputEntity> inputEntity;

    public void setInputEntity(List<InputEntity> inputEntity) {
        this.inputEntity = inputEntity;
    }



    public void setType(String type) {
        this.type = type;
    }
}
