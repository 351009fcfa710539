/*
 * Screen listing examination units, built on CommonDropdownActivity with one ExamineDeptFragment
 * page and the examinedept title string.
 */
package com.pelvilia.CharacterClient.teacher.examinedept;

import android.app.Activity;
import android.content.Intent;

import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.base.BaseLazyLoadFragment;
import com.pelvilia.CharacterClient.base.CommonDropdownActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 考核单位列表.
 */
public class ExamineDeptActivity extends CommonDropdownActivity {

    /**
     * Opens the screen with a plain startActivity, passing dataType as a string extra; no result
     * comes back.
     */
    public static void startActivity(Activity activity, String dataType) {
        Intent intent = new Intent(activity, ExamineDeptActivity.class);
        intent.putExtra("dataType", dataType);
        activity.startActivity(intent);
    }

    @Override
    protected void init() {
        super.init();
        getIntent().getStringExtra("dataType");

    }

    /**
     * Builds a new one-element list on each call, using the fragment from
     * ExamineDeptFragment.getInstance.
     */
    @Override
    public List<BaseLazyLoadFragment> getFragmentList() {
        List<BaseLazyLoadFragment> fragmentList = new ArrayList<>();
        fragmentList.add(ExamineDeptFragment.getInstance());
        return fragmentList;
    }

    @Override
    public int getTitleString() {
        return R.string.examinedept;
    }
}
