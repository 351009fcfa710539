package com.pelvilia.CharacterClient.teacher.exercise.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.pelvilia.CharacterClient.base.BaseLazyLoadFragment;

import java.util.List;

/**
 * Provides the appropriate {@link BaseLazyLoadFragment} for a view pager.
 */
public class SimpleFragmentPagerAdapter extends FragmentPagerAdapter {
    private String[] tabTitles;
    private List<BaseLazyLoadFragment> fragments;

    /**
     * tabTitles and fragments are read by the same position, so non-null titles must have at least
     * as many entries as there are fragments.
     */
    public SimpleFragmentPagerAdapter(FragmentManager fm, String[] tabTitles, List<BaseLazyLoadFragment> fragments) {
        super(fm);
        this.tabTitles = tabTitles;
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments == null ? null : fragments.get(position);
    }

    @Override
    public int getCount() {
        // A null list gives zero pages, so getItem is never asked for a position.
        return fragments == null ? 0 : fragments.size();
    }


    @Override
    public CharSequence getPageTitle(int position) {
        // Null titles give every tab an empty title.
        return tabTitles == null ? "" : tabTitles[position];
    }
}
