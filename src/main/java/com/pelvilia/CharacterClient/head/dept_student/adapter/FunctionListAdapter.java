/*
 * Shows one row per function entry, with its type name and an icon. The icon is chosen by the
 * entry's recType through a fixed lookup table filled in the constructor. Keys match exactly and
 * case-sensitively, so "dops" would find no icon and the row would show none. Each row also hides
 * the not-audited counter.
 */
package com.pelvilia.CharacterClient.head.dept_student.adapter;

import android.support.annotation.Nullable;
import android.support.v4.util.ArrayMap;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.head.model.FunctionListEntity;

import java.util.List;

public class FunctionListAdapter extends BaseQuickAdapter<FunctionListEntity.FuncListsBean,
        BaseViewHolder> {
    /**
     * Maps recType keys to drawable ids; it is filled once in the constructor and only read
     * afterwards.
     */
    private ArrayMap<String, Integer> picmap = new ArrayMap<>();

    public FunctionListAdapter(@Nullable List<FunctionListEntity.FuncListsBean> data) {
        super(R.layout.item_examinedatafunlist, data);
        picmap.put("mr", R.drawable.ic_teacher_dbl);
        picmap.put("disease", R.drawable.ic_teacher_disease);
        picmap.put("skill", R.drawable.ic_skill);
        picmap.put("operation", R.drawable.ic_operation);
        picmap.put("activity", R.drawable.ic_activity);
        picmap.put("DOPS", R.drawable.ic_teacher_clinical);
        picmap.put("MINI-CEX", R.drawable.ic_teacher_mini);
        picmap.put("viewImage", R.drawable.ic_teacher_ckkh);
        picmap.put("AfterEvaluation", R.drawable.ic_teacher_ckkh1);
    }

    @Override
    protected void convert(BaseViewHolder helper, FunctionListEntity.FuncListsBean item) {
        helper.setText(R.id.tv_type, item.typeName);
        ImageView icType = helper.getView(R.id.ic_type);
        // A recType missing from picmap clears the ImageView, so a recycled row shows no
        // image left over from another row.
        Integer id = picmap.get(item.recType);
        if (id != null) {
            icType.setImageResource(id);
        } else {
            icType.setImageDrawable(null);
        }
        // Passing false to setGone hides the count view on every row, so this adapter never shows
        // the layout's counter.
        helper.setGone(R.id.tv_not_audit_num, false);
    }
}
