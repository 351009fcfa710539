/*
 * Shows each record type as a list row, with its name as text and an icon chosen by its recTypeId.
 * Rows come from the base adapter's data list, and convert fills them one at a time as they are
 * bound.
 */
package com.pelvilia.CharacterClient.teacher.skill_evaluation.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.teacher.model.SkillEvaluationListEntity;

import java.util.HashMap;
import java.util.List;

/**
 * Description:技能评价列表适配器
 */

public class SkillEvaluationListAdapter extends BaseQuickAdapter<SkillEvaluationListEntity.DatasBean,BaseViewHolder>{

    /**
     * Maps a recTypeId to an icon resource; keys are matched exactly, so any other id, including
     * one that differs only in case, gets no icon.
     */
    private HashMap<String,Integer> imgMap=new HashMap<>();

    public SkillEvaluationListAdapter(@Nullable List<SkillEvaluationListEntity.DatasBean> data) {
        super(R.layout.item_skill_evaluation_list, data);

        imgMap.put("DOPS",R.drawable.ic_teacher_clinical);
        imgMap.put("Mini_CEX",R.drawable.ic_teacher_mini);
    }

    @Override
    protected void convert(BaseViewHolder helper, SkillEvaluationListEntity.DatasBean item) {
        helper.setText(R.id.tv_content,item.recTypeName);

        Integer imgRes = imgMap.get(item.recTypeId);
        // For any other recTypeId the image is cleared, so a recycled row shows no icon left over
        // from another row.
        if(imgRes!=null){
            helper.setImageResource(R.id.iv,imgRes);
        } else {
            ((ImageView) helper.getView(R.id.iv)).setImageDrawable(null);
        }

    }
}
