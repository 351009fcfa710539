/*
 * Binds a flat list of department-evaluation rows in which TitlesBean headers show a label and a
 * score, and ItemsBean entries show a label, a score and an evlScore. The caller builds this mixed
 * list. The type each entry reports picks both the layout registered in the constructor and the
 * cast used in convert.
 */
package com.pelvilia.CharacterClient.head.evaluation.adapter;

import android.content.Context;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.head.model.DepartmentEvaluationEntity;

import java.util.List;

/**
 * 系部考评 评价详情adapter.
 */
public class DepartmentEvaluationAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    /**
     * These codes must equal what the entities return from getItemType, because one value selects
     * both the layout and the cast in convert.
     */
    public static final int TYPE_TITLE = 1;
    public static final int TYPE_LIST = 2;
    private Context context;

    public DepartmentEvaluationAdapter(Context context, @Nullable List<MultiItemEntity> data) {
        super(data);
        // Each type code is paired with its own layout; convert relies on both layouts containing
        // tv_title and tv_score.
        addItemType(TYPE_TITLE, R.layout.item_department_evalution_title);
        addItemType(TYPE_LIST, R.layout.item_department_evalution_list);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        // An entry whose type is neither code keeps its layout's defaults. An entry reporting a
        // type that doesn't match its class fails at the cast with ClassCastException.
        switch (item.getItemType()) {
            case TYPE_TITLE:
                DepartmentEvaluationEntity.TitlesBean titlesBean = (DepartmentEvaluationEntity.TitlesBean) item;
                helper.setText(R.id.tv_title, titlesBean.label)
                        .setText(R.id.tv_score, context.getString(R.string.score_with_bracket, titlesBean.score));
                break;
            case TYPE_LIST:
                DepartmentEvaluationEntity.TitlesBean.ItemsBean itemBean = (DepartmentEvaluationEntity.TitlesBean.ItemsBean) item;
                helper.setText(R.id.tv_title, itemBean.label)
                        .setText(R.id.tv_score, context.getString(R.string.score_with_bracket, itemBean.score))
                        .setText(R.id.tv_average_score, context.getString(R.string.score_with_bracket, itemBean.evlScore));
                break;
        }
    }
}
