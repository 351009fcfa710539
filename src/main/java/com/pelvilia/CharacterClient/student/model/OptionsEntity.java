package com.pelvilia.CharacterClient.student.model;

import java.util.List;

/**
 * One choice of a select input. items are the choices a dependent input offers once this one is
 * picked; userPhone is the phone of a person offered as a choice.
 */
public class OptionsEntity {
    public String optionId;
    public String optionDesc;
    public String userPhone;
    public List<OptionsEntity> items;

    public String getOptionId() {
        return optionId;
    }
}
