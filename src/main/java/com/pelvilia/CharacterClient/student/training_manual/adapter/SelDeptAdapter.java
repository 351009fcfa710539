/*
 * Selection list of departments: each row shows a name and a check icon that appears only when
 * isSel is true.
 */
package com.pelvilia.CharacterClient.student.training_manual.adapter;

import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.student.model.SelDeptEntity;

import java.util.List;

public class SelDeptAdapter extends BaseQuickAdapter<SelDeptEntity.SelDeptData, BaseViewHolder> {
    public SelDeptAdapter(@Nullable List<SelDeptEntity.SelDeptData> data) {
        super(R.layout.item_selinfo, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SelDeptEntity.SelDeptData item) {
        helper.setText(R.id.tv_title, item.sysDeptName);
        // INVISIBLE keeps the icon's space so titles line up; the adapter only reads isSel and
        // never changes it.
        helper.getView(R.id.iv_icon).setVisibility(item.isSel ? View.VISIBLE : View.INVISIBLE);
    }
}
