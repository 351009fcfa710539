/*
 * Event that holds one selected head data entry in a public field set by its constructor.
 */
package com.pelvilia.CharacterClient.student.training_manual.event;

import com.pelvilia.CharacterClient.student.model.SelHeadEntity;

public class SelHeadEvent {

    public SelHeadEntity.selHeadData selHeadData;

    public SelHeadEvent(SelHeadEntity.selHeadData selHeadData) {
        this.selHeadData = selHeadData;
    }
}
