/*
 * Holds one page of the leave-approval list reply: datas carries the records the list shows, while
 * audited and auditing are boxed integers that stay null when unset; the fragment reads its counts
 * from getDataCount rather than from these two fields.
 */
package com.pelvilia.CharacterClient.head.attendance;

import com.pelvilia.CharacterClient.student.attendance.QingjiaEntity;
import com.pelvilia.CharacterClient.student.mobilepass.BaseData;

import java.util.List;

/**
 * 请假审批列表数据
 */

public class ShenHeList extends BaseData {

    private Integer audited;
    private Integer auditing;

    private List<QingjiaEntity> datas;

    public Integer getAudited() {
        return audited;
    }

    public void setAudited(Integer audited) {
        this.audited = audited;
    }

    public Integer getAuditing() {
        return auditing;
    }

    public void setAuditing(Integer auditing) {
        this.auditing = auditing;
    }

    public List<QingjiaEntity> getDatas() {
        return datas;
    }

    public void setDatas(List<QingjiaEntity> datas) {
        this.datas = datas;
    }

}
