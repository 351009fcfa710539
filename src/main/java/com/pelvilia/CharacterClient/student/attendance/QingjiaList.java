/*
 * Response wrapper for a list of leave records, carried in datas on top of the fields of BaseData.
 */
package com.pelvilia.CharacterClient.student.attendance;

import com.pelvilia.CharacterClient.student.mobilepass.BaseData;

import java.util.List;

public class QingjiaList extends BaseData{
    private List<QingjiaEntity> datas;

    public List<QingjiaEntity> getDatas() {
        return datas;
    }

    public void setDatas(List<QingjiaEntity> datas) {
        this.datas = datas;
    }
}
