/*
 * Serves a fixed list of fragments as ViewPager pages, with optional tab titles taken from a
 * parallel list by position.
 */
package com.pridatec.oneletter.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages of the given fragments, titled from titles when given.
 */
public class MyPagerAdapter extends FragmentPagerAdapter {

    private final List<String> titles;
    private final List<Fragment> fragments;

    public MyPagerAdapter(FragmentManager fm, List<String> titles, List<Fragment> fragments) {
        super(fm);
        this.titles = titles;
        this.fragments = fragments;
    }

    public MyPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        this(fm, null, fragments);
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // With no titles list every page has no title; when given, titles needs an entry for each
        // fragment position, or get throws for the missing ones.
        return titles == null ? null : titles.get(position);
    }
}
