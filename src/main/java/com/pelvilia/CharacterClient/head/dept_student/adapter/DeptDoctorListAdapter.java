/*
 * Binds each rotation record into an item_dept_doctor_list row: the start and end dates,
 * department name, percentage, score and status text. It also sets a donut chart whose colours
 * depend on whether the percentage has reached 100, and a status badge background picked by the
 * status text. BaseQuickAdapter calls convert once per bound row. Rows are recycled, so every
 * branch sets both stroke colours and the background, and nothing carries over from an earlier
 * item.
 */
package com.pelvilia.CharacterClient.head.dept_student.adapter;

import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.head.model.DeptDoctorEntity;
import com.pelvilia.CharacterClient.widget.DonutProgress;

import java.util.List;

public class DeptDoctorListAdapter extends BaseQuickAdapter<DeptDoctorEntity.DatasBean, BaseViewHolder> {

    public DeptDoctorListAdapter(@Nullable List<DeptDoctorEntity.DatasBean> data) {
        super(R.layout.item_dept_doctor_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DeptDoctorEntity.DatasBean item) {
        // The start date gets a trailing separator so that the start and end TextViews read as one
        // date range.
        helper.setText(R.id.tv_start_time, item.schStartDate + " 至 ")
                .setText(R.id.tv_end_time, item.schEndDate)
                .setText(R.id.tv_round_dept, item.schDeptName)
                .setText(R.id.tv_round_percent, item.per)
                .setText(R.id.tv_score, item.schScore)
                .setText(R.id.tv_sign, item.schStatus);
        DonutProgress view = helper.getView(R.id.donut_progress);
        // per must parse as a float: "85" gives 85.0 and takes the first colour pair below, while
        // "100" takes the second. A null or non-numeric per makes parseFloat throw before the
        // badge is set.
        final float progress = Float.parseFloat(item.per);
        view.setProgress(progress);
        if (progress < 100) {
            view.setFinishedStrokeColor(0xffffb844);
            view.setUnfinishedStrokeColor(0xffffeccc);
        } else {
            view.setFinishedStrokeColor(0xff5ba7ff);
            view.setUnfinishedStrokeColor(0xff5ba7ff);
        }

        TextView tvSign = helper.getView(R.id.tv_sign);
        // A switch on a String needs schStatus to be non-null. Any text other than the three known
        // statuses falls to default, which reuses the drawable of the first case.
        switch (item.schStatus) {
            case "已出科":
                tvSign.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_view_ck));
                break;
            case "未入科":
                tvSign.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_view_notck));
                break;
            case "轮转中":
                tvSign.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_view_roungding));
                break;
            default:
                tvSign.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_view_ck));
                break;
        }
    }
}
