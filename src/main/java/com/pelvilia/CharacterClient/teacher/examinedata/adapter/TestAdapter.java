/*
 * Shows each string in the textview layout. That layout's root must itself be a TextView, since
 * convert casts itemView to one and any other root throws ClassCastException.
 */
package com.pelvilia.CharacterClient.teacher.examinedata.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvilia.CharacterClient.R;

import java.util.List;

/**
 * One plain text row per string.
 */
public class TestAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public TestAdapter(List<String> data) {
        super(R.layout.textview, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        ((TextView) helper.itemView).setText(item);
    }
}
