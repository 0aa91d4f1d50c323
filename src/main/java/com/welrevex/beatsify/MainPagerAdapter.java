package com.welrevex.beatsify;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.ar;

import java.util.ArrayList;
import java.util.List;

class MainPagerAdapter extends ar {
    private final List fragments = new ArrayList();
    private final List titles =new ArrayList();
    final MainActivity activity;

    public MainPagerAdapter(MainActivity activity, FragmentManager fm) {
        super(fm);
        this.activity = activity;
    }

    @Override
    public Fragment a(int index) {
        // An index outside 0 to size minus 1 throws IndexOutOfBoundsException.
        return (Fragment) fragments.get(index);
    }

    @Override
    public int b() {
        return fragments.size();
    }

    /**
     * Add pages only here so fragments and titles keep equal length and matching indexes.
     */
    public void addFragment(Fragment fragment, String title) {
        fragments.add(fragment);
        titles.add(title);
    }

    @Override
    public CharSequence c(int position) {
        return (CharSequence) titles.get(position);
    }
}
