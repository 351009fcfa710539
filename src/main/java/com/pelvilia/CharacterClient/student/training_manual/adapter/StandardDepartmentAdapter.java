/*
 * Fills one row of item_standarddepartment per department entity: the text views get the name,
 * stage, scheduled months, actual days, note and progress text, and the donut ring gets the
 * progress parsed as a number. The ring is orange with a pale track below 100 and solid blue at
 * 100 or more. The sign view shows only when isCurrent is non-empty. The detail view is registered
 * as a child click target, so the host's child-click listener receives those taps.
 */
package com.pelvilia.CharacterClient.student.training_manual.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.student.model.DeptEntity;
import com.pelvilia.CharacterClient.widget.DonutProgress;

import java.util.List;

//出科科室数据
public class StandardDepartmentAdapter extends BaseQuickAdapter<DeptEntity,BaseViewHolder> {

    //没有完成
    public static final int UNFINISH_COLOR_FULL = 0xffffb844;
    public static final int UNFINISH_COLOR_UNFULL = 0xffffeccc;
    //完成
    public static final int FINISH_COLOR_FULL = 0xff5ba7ff;

    public StandardDepartmentAdapter(@Nullable List<DeptEntity> data) {
        super(R.layout.item_standarddepartment, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DeptEntity item) {
        helper.setText(R.id.tv_dept, item.deptName)
                .setText(R.id.tv_state,item.stageName)
                .setText(R.id.tv_round_time,item.schMonth+"月")
                .setText(R.id.tv_real_round_time,item.realMonth+"天")
                .setText(R.id.tv_ps,item.deptNote)
                .setText(R.id.tv_round_percent,item.progress)
                .addOnClickListener(R.id.tv_detail);
        DonutProgress progress = helper.getView(R.id.donut_progress);

        // progress must be a plain numeric string. For example, "75" becomes 75f and takes the
        // orange branch; a null value or text such as "75%" throws here.
        float i = Float.parseFloat(item.progress);
        progress.setProgress(i);
        // Any value of 100 or more, for example "120", takes the blue branch. There both strokes
        // get the same color, so the ring reads as full.
        if (i <100){
            progress.setFinishedStrokeColor(UNFINISH_COLOR_FULL);
            progress.setUnfinishedStrokeColor(UNFINISH_COLOR_UNFULL);
        }else {
            progress.setFinishedStrokeColor(FINISH_COLOR_FULL);
            progress.setUnfinishedStrokeColor(FINISH_COLOR_FULL);
        }
        TextView sign = helper.getView(R.id.tv_sign);
        if (TextUtils.isEmpty(item.isCurrent)){
            // INVISIBLE keeps the view's space, so rows with and without the sign keep the same
            // layout.
            sign.setVisibility(View.INVISIBLE);
        }else {
            sign.setVisibility(View.VISIBLE);
        }
    }
}
