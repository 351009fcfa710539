/*
 * Screen built on the shared dropdown activity; it supplies the attendance title and one
 * AttendanceFragment page.
 */
package com.pelvilia.CharacterClient.teacher.attendance.activity;

import android.app.Activity;
import android.content.Intent;

import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.base.BaseLazyLoadFragment;
import com.pelvilia.CharacterClient.base.CommonDropdownActivity;
import com.pelvilia.CharacterClient.teacher.attendance.fragment.AttendanceFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 日常考勤: dropdown screen with a single AttendanceFragment page.
 */
public class AttendanceActivity extends CommonDropdownActivity {

    public static void startActivity(Activity activity, String dataType) {
        Intent intent = new Intent(activity, AttendanceActivity.class);
        // The value goes into the intent under the "dataType" key, the key any reader must use; a
        // null is stored as given.
        intent.putExtra("dataType", dataType);
        activity.startActivity(intent);
    }

    @Override
    public List<BaseLazyLoadFragment> getFragmentList() {
        List<BaseLazyLoadFragment> list = new ArrayList<>();
        // The list always has exactly one page.
        list.add(AttendanceFragment.getInstance());
        return list;
    }

    @Override
    public int getTitleString() {
        return R.string.title_attendance;
    }
}
