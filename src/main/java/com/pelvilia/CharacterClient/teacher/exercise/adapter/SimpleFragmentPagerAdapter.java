package com.pelvilia.CharacterClient.teacher.exercise.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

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
    public Object instantiateItem(ViewGroup container, int position) {
        // After recreation the manager hands back the fragment it restored for this page. The list
        // then holds that one, so the screen's refreshes reach the fragment that is shown.
        BaseLazyLoadFragment fragment = (BaseLazyLoadFragment) super.instantiateItem(container, position);
        fragments.set(position, fragment);
        return fragment;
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
