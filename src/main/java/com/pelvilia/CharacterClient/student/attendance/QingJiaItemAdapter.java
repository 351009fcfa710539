/*
 * Binds QingjiaEntity records to item_qingjia rows through BaseQuickAdapter. convert writes the
 * entity's fields, with fixed Chinese prefixes, into nine text views and then colors the audit
 * status text by its status id. The rows come from the list passed to the constructor, which
 * BaseQuickAdapter holds.
 */
package com.pelvilia.CharacterClient.student.attendance;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvilia.CharacterClient.R;

import java.util.List;

public class QingJiaItemAdapter extends BaseQuickAdapter<QingjiaEntity, BaseViewHolder> {
    private Context mContext;
    private List<QingjiaEntity> list;

    public QingJiaItemAdapter(Context mContext, @Nullable List<QingjiaEntity> data) {
        super(R.layout.item_qingjia, data);
        // The context is kept to resolve color resources in convert.
        this.mContext = mContext;
    }

    public void setList(List<QingjiaEntity> list) {
        this.list = list;
    }

    @Override
    protected void convert(BaseViewHolder helper, QingjiaEntity item) {
        // Each prefixed label is built by string concatenation, so a null field shows as the word
        // null there.
        helper.setText(R.id.qingjia_icon_name, item.getSubName())
                .setText(R.id.qingjia_title, item.getDoctorName() + "的请假")
                .setText(R.id.qingjia_time, item.getSubmitTime())
                .setText(R.id.qingjia_type, "请假类型:" + item.getTypeName())
                .setText(R.id.qingjia_start_date, "请假开始日期:" + item.getStartDate())
                .setText(R.id.qingjia_end_date, "请假结束日期:" + item.getEndDate())
                .setText(R.id.qingjia_days, "请假时长:" + item.getIntervalDays() + "天")
                .setText(R.id.qingjia_reason, "请假事由:" + item.getDoctorRemarks())
                .setText(R.id.huodong_shenhe, item.getAuditStatusName());
        TextView huodong_shenhe = (TextView) helper.getView(R.id.huodong_shenhe);
        // The label text comes from getAuditStatusName above, while the color depends only on the
        // id. The four pass ids share one color, and the four unpass ids share another.
        switch (item.getAuditStatusId()) {
            case "Auditing":
                huodong_shenhe.setTextColor(mContext.getResources().getColor(R.color.blue_txt));
                break;
            case "TeacherPass":
            case "HeadPass":
            case "TutorPass":
            case "ManagerPass":
                huodong_shenhe.setTextColor(mContext.getResources().getColor(R.color.shenhe_pass));
                break;
            case "TeacherUnPass":
            case "HeadUnPass":
            case "TutorUnPass":
            case "ManagerUnPass":
                huodong_shenhe.setTextColor(mContext.getResources().getColor(R.color.red_txt));
                break;
            case "Revoke":
                huodong_shenhe.setTextColor(mContext.getResources().getColor(R.color.txt_color_3));
                break;
            // Any other id leaves the text view with whatever color it already had.
            default:
                break;
        }
    }
}
