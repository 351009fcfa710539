/*
 * Event that holds one selected department data entry in a public field set by its constructor.
 */
package com.pelvilia.CharacterClient.student.training_manual.event;

import com.pelvilia.CharacterClient.student.model.SelDeptEntity;

public class SelDeptEvent {



    public SelDeptEvent(SelDeptEntity.SelDeptData selDeptData) {
        this.selDeptData = selDeptData;
    }

    public SelDeptEntity.SelDeptData selDeptData;//选择的 出科数据
}
