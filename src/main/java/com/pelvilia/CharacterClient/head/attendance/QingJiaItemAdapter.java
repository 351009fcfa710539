/*
 * Binds each leave record into an item_qingjia row: labelled text for the type, dates, day count
 * and reason, plus the audit status name, whose text color is then chosen from the audit status
 * id. The context given to the constructor is kept only to look up those colors.
 */
package com.pelvilia.CharacterClient.head.attendance;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.student.attendance.QingjiaEntity;

import java.util.List;

/**
 * 请假记录列表的adapter
 */

public class QingJiaItemAdapter extends BaseQuickAdapter<QingjiaEntity, BaseViewHolder> {
    private Context mContext;

    public QingJiaItemAdapter(@Nullable List<QingjiaEntity> data, Context context) {
        super(R.layout.item_qingjia, data);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, QingjiaEntity item) {
        helper.setText(R.id.qingjia_icon_name,item.getSubName() )
                .setText(R.id.qingjia_title, item.getDoctorName() + "的请假")
                .setText(R.id.qingjia_time,item.getSubmitTime())
                .setText(R.id.qingjia_type, "请假类型:" + item.getTypeName())
                .setText(R.id.qingjia_start_date, "请假开始日期:" + item.getStartDate())
                .setText(R.id.qingjia_end_date, "请假结束日期:" + item.getEndDate())
                .setText(R.id.qingjia_days, "请假时长:" +item.getIntervalDays() + "天")
                .setText(R.id.qingjia_reason, "请假事由:" + item.getDoctorRemarks())
                .setText(R.id.huodong_shenhe, item.getAuditStatusName());

        TextView tvPer = helper.getView(R.id.huodong_shenhe);

        // All four pass statuses share one color and all four unpass statuses share another, while
        // Auditing and Revoke each get their own. An id matching no case leaves the color as it
        // was, and a null id makes the string switch throw a NullPointerException.
        String statusId = item.getAuditStatusId();
        switch (statusId) {
            case "TeacherPass":
            case "TutorPass":
            case "HeadPass":
            case "ManagerPass":
                tvPer.setTextColor(mContext.getResources().getColor(R.color.shenhe_pass));
                break;
            case "Auditing":
                tvPer.setTextColor(mContext.getResources().getColor(R.color.blue_txt));
                break;
            case "TeacherUnPass":
            case "TutorUnPass":
            case "HeadUnPass":
            case "ManagerUnPass":
                tvPer.setTextColor(mContext.getResources().getColor(R.color.red_txt));
                break;
            case "Revoke":
                tvPer.setTextColor(mContext.getResources().getColor(R.color.txt_color_3));
                break;
        }
    }

}
