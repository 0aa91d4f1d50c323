/*
 * Backs a ViewPager with fragments and tab titles added in pairs through addFragment; the pager
 * asks for the count, the fragment at an index and its title, all read from two parallel lists.
 */
package com.welrevex.beatsify;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

class MainPagerAdapter extends FragmentPagerAdapter {
    /**
     * Raw lists kept in step: index i of fragments and of titles belongs to the same page, because
     * addFragment is their only writer.
     */
    private final List fragments = new ArrayList();
    private final List titles =new ArrayList();
    final MainActivity activity;

    public MainPagerAdapter(MainActivity activity, FragmentManager fm) {
        super(fm);
        this.activity = activity;
    }

    @Override
    public Fragment getItem(int index) {
        return (Fragment) fragments.get(index);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    public void addFragment(Fragment fragment, String title) {
        fragments.add(fragment);
        titles.add(title);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A position past the last added page makes the list throw IndexOutOfBoundsException.
        return (CharSequence) titles.get(position);
    }
}
