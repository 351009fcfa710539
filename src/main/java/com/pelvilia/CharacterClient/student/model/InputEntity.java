package com.pelvilia.CharacterClient.student.model;

import com.pelvilia.CharacterClient.teacher.model.CommonDetailData;

import java.util.ArrayList;
import java.util.List;

/**
 * One input of a server-described form. inputType picks its row (text, date, select, combox,
 * radio, textarea, title, imageList); value holds what is entered (an optionId for selects).
 */
public class InputEntity {
    public String inputId;
    public String inputType;
    public String label;
    public String value;
    public String placeholder;
    public boolean required;
    public boolean readonly;
    public boolean isHidden;
    public VerifyEntity verify;
    public List<OptionsEntity> options;
    public ArrayList<CommonDetailData.UploadImageEntity> images;

    public String getInputId() {
        return inputId;
    }

    public String getLabel() {
        return label;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setOptions(List<OptionsEntity> options) {
        this.options = options;
    }
}
