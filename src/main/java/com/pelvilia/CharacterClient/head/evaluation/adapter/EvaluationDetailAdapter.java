/*
 * Binds a flat evaluation-detail list of TitlesBean headers, each showing a label and a score,
 * followed by ItemsBean entries that show a label, a score and an evlScore. The entry's reported
 * type picks the grade-detail layout and the cast in convert. Each score goes through the
 * score_with_bracket string format.
 */
package com.pelvilia.CharacterClient.head.evaluation.adapter;

import android.content.Context;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.head.model.EvaluationDetailEntity;

import java.util.List;

/**
 * 系部/教师考评 评价详情adapter.
 */
public class EvaluationDetailAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    /**
     * These codes must match the values returned by the entities' getItemType, or the wrong layout
     * or cast is used.
     */
    public static final int TYPE_TITLE = 1;
    public static final int TYPE_LIST = 2;
    private Context context;

    public EvaluationDetailAdapter(Context context, @Nullable List<MultiItemEntity> data) {
        super(data);
        addItemType(TYPE_TITLE, R.layout.item_grade_detail_title);
        addItemType(TYPE_LIST, R.layout.item_grade_detail_list);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        // An entry of any other type is left unbound. A type code that disagrees with the entry's
        // class throws ClassCastException at the cast.
        switch (item.getItemType()) {
            case TYPE_TITLE:
                EvaluationDetailEntity.TitlesBean titlesBean = (EvaluationDetailEntity.TitlesBean) item;
                helper.setText(R.id.tv_title, titlesBean.label)
                        .setText(R.id.tv_score, context.getString(R.string.score_with_bracket, titlesBean.score));
                break;
            case TYPE_LIST:
                EvaluationDetailEntity.TitlesBean.ItemsBean itemBean = (EvaluationDetailEntity.TitlesBean.ItemsBean) item;
                helper.setText(R.id.tv_title, itemBean.label)
                        .setText(R.id.tv_score, context.getString(R.string.score_with_bracket, itemBean.score))
                        .setText(R.id.tv_average_score, context.getString(R.string.score_with_bracket, itemBean.evlScore));
                break;
        }
    }
}
