/*
 * Shows one progress card per data category: title, label, progress text, a donut ring and an icon
 * looked up by dataType. The ring's colors depend on whether progress reaches 100, and the label
 * appears for only two categories.
 */
package com.pelvilia.CharacterClient.student.training_manual.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.student.model.RoundDataEntity;
import com.pelvilia.CharacterClient.widget.DonutProgress;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RoundDataAdapter extends BaseQuickAdapter<RoundDataEntity.GlobalProgressListData, BaseViewHolder> {
    /**
     * Maps dataType keys to icon drawables; the constructor fills it and convert only reads it.
     */
    private Map<String, Integer> picmap = new HashMap<>();
    /**
     * Opaque ARGB colors; once progress reaches 100, the full color is used for both parts of the
     * ring.
     */
    public static final int FINISH_COLOR_FULL = 0xFF5BA7FF;
    public static final int UNFINISH_COLOR_UNFULL = 0xFFFFECCC;
    public static final int UNFINISH_COLOR_FULL = 0xFFFFB844;

    public RoundDataAdapter(@Nullable List<RoundDataEntity.GlobalProgressListData> data) {
        super(R.layout.item_rounddata, data);
        //进科流程
        picmap.put("enterSubDept", R.drawable.ic_inputdept);
        //入科教育
        picmap.put("inProcessInfoList", R.drawable.ic_entryeducation);
        //临床病历
        picmap.put("mr", R.drawable.ic_illnesscase);
        //患者病种
        picmap.put("disease", R.drawable.ic_disease);
        //实施技能
        picmap.put("skill", R.drawable.ic_skill);
        //手术
        picmap.put("operation", R.drawable.ic_operation);
        //活动
        picmap.put("activity", R.drawable.ic_activity);
        //出科流程
        picmap.put("uploadExitForm", R.drawable.ic_ckform);
    }

    @Override
    protected void convert(BaseViewHolder helper, RoundDataEntity.GlobalProgressListData item) {
        helper.setText(R.id.tv_typename, item.title)
                .setText(R.id.tv_round_percent, item.progress)
                .setText(R.id.tv_lable, item.label);
        FrameLayout fl_progress = helper.getView(R.id.fl_progress);
        DonutProgress donut_progress = helper.getView(R.id.donut_progress);
        // INVISIBLE rather than GONE keeps the ring's space, so cards without progress keep the
        // same layout.
        fl_progress.setVisibility(TextUtils.isEmpty(item.progress) ? View.INVISIBLE : View.VISIBLE);
        float pro = 0;
        try {
            // A null progress gives 0, and text that isn't a number throws and is caught, leaving
            // 0, so the card still binds. Example: "85.5" parses to 85.5 and takes the unfinished
            // colors.
            pro = item.progress == null ? 0 : Float.parseFloat(item.progress);
        } catch (NumberFormatException e) {
        }
        donut_progress.setProgress(pro);
        // Any value of 100 or more draws the whole ring in one color.
        if (pro < 100) {
            donut_progress.setFinishedStrokeColor(UNFINISH_COLOR_FULL);
            donut_progress.setUnfinishedStrokeColor(UNFINISH_COLOR_UNFULL);
        } else {
            donut_progress.setFinishedStrokeColor(FINISH_COLOR_FULL);
            donut_progress.setUnfinishedStrokeColor(FINISH_COLOR_FULL);
        }
        ImageView iv_icon = helper.getView(R.id.iv_icon);
        // An unknown or null dataType falls back to the disease icon.
        if (picmap.containsKey(item.dataType)) {
            iv_icon.setImageResource(picmap.get(item.dataType));
        } else {
            iv_icon.setImageResource(R.drawable.ic_disease);
        }
        TextView tv_lable = helper.getView(R.id.tv_lable);
        // The label shows only for "activity" and "uploadExitForm"; GONE removes its space on
        // every other card.
        if ("activity".equals(item.dataType) || "uploadExitForm".equals(item.dataType)) {
            tv_lable.setVisibility(View.VISIBLE);
        } else {
            tv_lable.setVisibility(View.GONE);
        }

    }
}
