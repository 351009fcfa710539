/*
 * Opens a screen listing students, started with a "dataType" extra. The base class supplies the
 * filter dropdowns and the title, and the single StulistFragment page reads the chosen filters
 * back from this activity whenever it requests data.
 */
package com.pelvilia.CharacterClient.teacher.stulist;

import android.app.Activity;
import android.content.Intent;

import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.base.BaseLazyLoadFragment;
import com.pelvilia.CharacterClient.base.CommonDropdownActivity;

import java.util.ArrayList;
import java.util.List;

public class StudentListActivity  extends CommonDropdownActivity {

    public static void startActivity(Activity activity,String dataType){
        Intent intent = new Intent(activity,StudentListActivity.class);
        intent.putExtra("dataType",dataType);
        activity.startActivity(intent);
    }


    @Override
    protected void init() {
        super.init();
        String dataType = getIntent().getStringExtra("dataType");
    }

    /**
     * Builds a new one-page list, with a new fragment, on each call.
     */
    @Override
    public List<BaseLazyLoadFragment> getFragmentList() {
        List<BaseLazyLoadFragment>fragmentList = new ArrayList<>();
        fragmentList.add(StulistFragment.getInstance());
        return fragmentList;
    }

    @Override
    public int getTitleString() {
        return R.string.title_student_list;
    }
}
