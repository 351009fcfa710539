/*
 * Binds each attendance record to an item_attendance_audit row, showing its date, status name,
 * time, place and audit status name as the server sends them.
 */
package com.pelvilia.CharacterClient.teacher.attendance.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.config.Constant;
import com.pelvilia.CharacterClient.teacher.model.AttendanceAuditEntity;

import java.util.List;

/**
 * One day of a trainee's attendance: date, result, sign-in time and place, audit state. An absence
 * is shown in red.
 */
public class AttendanceAuditAdapter extends BaseQuickAdapter<AttendanceAuditEntity.DatasBean, BaseViewHolder> {

    public AttendanceAuditAdapter(@Nullable List<AttendanceAuditEntity.DatasBean> data) {
        super(R.layout.item_attendance_audit, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AttendanceAuditEntity.DatasBean item) {
        // The colour follows the attendStatus code, not its display name: red only when it equals
        // STATE_ABSENCE, otherwise txt_color_3. Because equals is called on the constant, a null
        // code gets the normal colour.
        helper.setText(R.id.tv_date, item.dateDay)
                .setText(R.id.tv_status, item.attendStatusName)
                .setTextColor(R.id.tv_status, helper.itemView.getResources().getColor(
                        Constant.AttendanceAuditState.STATE_ABSENCE.equals(item.attendStatus) ? R.color.red : R.color.txt_color_3))
                .setText(R.id.tv_time, item.attendTime)
                .setText(R.id.tv_local, item.attendLocal)
                .setText(R.id.tv_audit_status, item.auditStatusName);
    }
}
