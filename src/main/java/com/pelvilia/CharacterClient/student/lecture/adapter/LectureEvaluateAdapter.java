/*
 * Binds one evaluation target per row to a title and a StarBar whose mark comes from the item's
 * score text. The constructor flag fixes for the whole adapter whether the bars accept touch. That
 * lets one layout serve both scoring and read-only display.
 */
package com.pelvilia.CharacterClient.student.lecture.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.student.model.LectureEvaluateEntity;
import com.pelvilia.CharacterClient.widget.StarBar;

import java.util.List;

public class LectureEvaluateAdapter extends BaseQuickAdapter<LectureEvaluateEntity.DatasBean, BaseViewHolder> {
    /**
     * Set once in the constructor and applied to the StarBar of every bound row.
     */
    private boolean starBarEnable;

    public LectureEvaluateAdapter(@Nullable List<LectureEvaluateEntity.DatasBean> data, boolean starBarEnable) {
        super(R.layout.item_lecture_evaluate, data);
        this.starBarEnable = starBarEnable;
    }

    @Override
    protected void convert(BaseViewHolder helper, LectureEvaluateEntity.DatasBean item) {
        helper.setText(R.id.title, item.getTargetName());
        StarBar starBar = helper.getView(R.id.starBar);
        // Registered so that taps on the bar reach the host's item-child-click handler.
        helper.addOnClickListener(R.id.starBar);
        // The score must not be null. An empty score clears the bar's mark, and
        // non-numeric text throws NumberFormatException.
        if (!item.getEvalScore().isEmpty()) {
            // For example, a score of "3.5" sets a mark of 3.5f.
            starBar.setStarMark(Float.parseFloat(item.getEvalScore()));
        } else {
            starBar.setStarMark(0f);
        }
        // Reapplied on every bind from the shared flag.
        starBar.setEnableTouch(starBarEnable);
    }
}
