/*
 * Shows the activity_privacy layout under the title_privacy string; the three setup hooks it must
 * implement do nothing, so everything on the page comes from that layout alone.
 */
package com.pelvilia.CharacterClient.student.start;

import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.base.CommonTitleActivity;

/**
 * The user agreement and privacy policy.
 */
public class PrivacyActivity extends CommonTitleActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_privacy;
    }

    @Override
    protected int setPageTitle() {
        return R.string.title_privacy;
    }

    @Override
    protected void init() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {

    }
}
