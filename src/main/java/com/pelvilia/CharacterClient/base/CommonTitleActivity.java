package com.pelvilia.CharacterClient.base;

import android.support.annotation.StringRes;
import android.view.View;
import android.widget.TextView;

import com.pelvilia.CharacterClient.R;

/**
 * Activity with the common title bar (iv_back, tv_title). The title is set from setPageTitle
 * unless it returns 0; the back icon finishes the screen. The views are looked up, not bound,
 * because the subclasses' bindings do not chain to this class.
 */
public abstract class CommonTitleActivity extends BaseActivity {

    @StringRes
    protected abstract int setPageTitle();

    @Override
    protected void initViews() {
        TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        if (tvTitle != null && setPageTitle() != 0) {
            tvTitle.setText(setPageTitle());
        }
        View ivBack = findViewById(R.id.iv_back);
        if (ivBack != null) {
            ivBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
    }
}
