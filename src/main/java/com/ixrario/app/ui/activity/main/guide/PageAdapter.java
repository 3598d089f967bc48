/*
 * Serves a fixed list of PageFragment pages to a ViewPager. getItem and getPage both index into
 * the list given to the constructor, and getCount reports its size, so valid positions run from
 * zero to size minus one.
 */
package com.ixrario.app.ui.activity.main.guide;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class PageAdapter extends FragmentPagerAdapter {

    private List<PageFragment> pages = new ArrayList<>();

    @Override
    public Fragment getItem(int position) {
        return getPage(position);
    }

    public PageAdapter(FragmentManager fm, List<PageFragment> pages) {
        super(fm);
        this.pages = pages;
    }

    public PageFragment getPage(int position) {
        return pages.get(position);
    }

    @Override
    public int getCount() {
        return pages.size();
    }
}
