/*
 * Selection list of heads: each row shows the head's name and a check icon that appears only when
 * isSel is true.
 */
package com.pelvilia.CharacterClient.student.training_manual.adapter;

import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.student.model.SelHeadEntity;

import java.util.List;

public class SelHeadAdapter extends BaseQuickAdapter<SelHeadEntity.selHeadData, BaseViewHolder> {
    public SelHeadAdapter(@Nullable List<SelHeadEntity.selHeadData> data) {
        super(R.layout.item_selinfo, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SelHeadEntity.selHeadData item) {
        helper.setText(R.id.tv_title, item.headName);
        // The icon is hidden with INVISIBLE, not GONE, so rows keep one width; isSel is read here,
        // never set.
        helper.getView(R.id.iv_icon).setVisibility(item.isSel ? View.VISIBLE : View.INVISIBLE);
    }
}
