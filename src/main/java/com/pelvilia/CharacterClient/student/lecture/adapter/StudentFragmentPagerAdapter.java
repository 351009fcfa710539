/*
 * Serves a fixed list of lazy-load fragments to a ViewPager through the activity's support
 * fragment manager. The page index equals the list index.
 */
package com.pelvilia.CharacterClient.student.lecture.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;

import com.pelvilia.CharacterClient.base.BaseLazyLoadFragment;

import java.util.List;

/**
 * Pages of a BaseViewPagerActivity, one fragment each, in list order.
 */
public class StudentFragmentPagerAdapter extends FragmentPagerAdapter {
    private List<BaseLazyLoadFragment> fragments;

    public StudentFragmentPagerAdapter(FragmentActivity activity, List<BaseLazyLoadFragment> fragments) {
        // Using the activity's manager makes the pages children of the activity, not of a
        // fragment.
        super(activity.getSupportFragmentManager());
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter asks for a fragment only when no instance is attached for that
        // position, so the list's fragment at that index is returned as is.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // An empty list gives zero pages.
        return fragments.size();
    }
}
