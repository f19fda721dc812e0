/*
 * Supplies the pages of the app tour pager, where each page is a Steps fragment built for its
 * position. getCount fixes the number of pages at PAGE_COUNT. Page titles are looked up by
 * position in mTabTitles, which holds more entries than there are pages.
 */
package com.oblario.samanium.adapters.pagerAdapters;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.sb24.diamond.fragments.apptour.Steps;

public class ApptourFragmentPagerAdapter extends FragmentPagerAdapter {

    private final FragmentManager mFragmentManager;
    private final ViewPager mViewPager;

    Context context;

    /**
     * Sets how many tour pages the pager shows. Positions run from 0 to 3.
     */
    public static final int PAGE_COUNT = 4;
    public String[] mTabTitles = new String[]{"1", "2", "3", "4", "5", "6",};

    public ApptourFragmentPagerAdapter(Context context, ViewPager vpPager, FragmentManager supportFragmentManager) {

        super(supportFragmentManager);

        this.context = context;
        this.mFragmentManager = supportFragmentManager;
        this.mViewPager = vpPager;
    }


    @Override
    public Fragment getItem(int position) {

        // FragmentPagerAdapter calls this only when it holds no fragment for the position, so each
        // step is normally created once.
        return Steps.newInstance(this.context, position);

    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTabTitles[position];
    }

    @Override
    public int getCount() {
        return PAGE_COUNT;
    }
}
