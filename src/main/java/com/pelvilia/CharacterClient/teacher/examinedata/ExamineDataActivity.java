/*
 * Opened with a dataType extra, this activity gives CommonDropdownActivity a single
 * ExamineDataFragment page and uses the examinedata string resource as its title.
 */
package com.pelvilia.CharacterClient.teacher.examinedata;

import android.app.Activity;
import android.content.Intent;

import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.base.BaseLazyLoadFragment;
import com.pelvilia.CharacterClient.base.CommonDropdownActivity;

import java.util.ArrayList;
import java.util.List;

public class ExamineDataActivity extends CommonDropdownActivity {

    public static void startActivity(Activity activity,String dataType) {
        Intent intent=new Intent(activity,ExamineDataActivity.class);
        intent.putExtra("dataType",dataType);
        activity.startActivity(intent);
    }

    @Override
    protected void init() {
        super.init();
        getIntent().getStringExtra("dataType");
    }


    @Override
    public List<BaseLazyLoadFragment> getFragmentList() {
        // Each call builds a new list with a new fragment instance, so the page count is one.
        List<BaseLazyLoadFragment> list=new ArrayList<>();
        list.add(ExamineDataFragment.getInstance());
        return list;
    }

    @Override
    public int getTitleString() {
        return R.string.examinedata;
    }
}
