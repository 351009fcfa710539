/*
 * Binds one rating row: the trainee, both sign-in times, the total score, one line per target
 * score and a validity label coloured by state. The save layout is a child click, and the host
 * handles it through onItemChildClick.
 */
package com.pelvilia.CharacterClient.teacher.exercise.adapter;

import android.content.Context;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.teacher.model.ScoreDetailEntity;

import java.util.List;

/**
 * One trainee's rating of an activity: who, when signed in, the total and per-target scores, and
 * whether the rating counts. layout_save flips that, shown only when the row offers an action.
 */
public class ScoreDetailAdapter extends BaseQuickAdapter<ScoreDetailEntity.DatasBean, BaseViewHolder> {

    private Context context;

    public ScoreDetailAdapter(Context context, @Nullable List<ScoreDetailEntity.DatasBean> data) {
        super(R.layout.item_score_detail, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ScoreDetailEntity.DatasBean item) {
        // Each target becomes "name：score" on its own line and trim drops the final newline; for
        // example targets A 8 and B 9 give "A：8\nB：9". Null targets give an empty text.
        StringBuilder targets = new StringBuilder();
        if (item.targets != null) {
            for (ScoreDetailEntity.DatasBean.TargetsBean target : item.targets) {
                targets.append(target.targetName).append("：").append(target.evalScore).append('\n');
            }
        }
        // Only exactly "Y" counts as effective; any other value, null included, shows the red
        // invalid label and offers to set it valid.
        boolean effective = "Y".equals(item.isEffective);
        // layout_save is hidden when action is null or empty, but its click listener is added on
        // every bind.
        helper.setText(R.id.tv_name, item.userName)
                .setText(R.id.tv_spe, item.speName + "  " + context.getString(R.string.grade, item.sessionNumber))
                .setText(R.id.tv_sign_time, item.siginTime + "  " + item.siginTime2)
                .setText(R.id.tv_score, item.evalScore)
                .setText(R.id.tv_targets, targets.toString().trim())
                .setText(R.id.tv_effective, effective ? "有效" : "无效")
                .setTextColor(R.id.tv_effective, context.getResources().getColor(effective ? R.color.main_tone : R.color.red))
                .setText(R.id.tv_save, effective ? "设为无效" : "设为有效")
                .setGone(R.id.layout_save, item.action != null && !item.action.isEmpty())
                .addOnClickListener(R.id.layout_save);
    }
}
