/*
 * Event that carries one department-record entry together with a type string, ADD or MOD, so a
 * receiver can tell a new entry from an edited one.
 */
package com.pelvilia.CharacterClient.student.training_manual.event;

import com.pelvilia.CharacterClient.student.model.RoundDeptEntity;

public class AddRoundDeptEntityEvent {

    public static final String ADD="ADD";
    public static final String MOD = "MOD";

    //添加出科记录使用的

    public AddRoundDeptEntityEvent(RoundDeptEntity.RoundDeptData roundDeptData,String eventType) {
        this.roundDeptData = roundDeptData;
        this.eventType = eventType;
    }

    public RoundDeptEntity.RoundDeptData roundDeptData;

    public String eventType;//事件类型 ADD / MOD
}
