package com.sb24.diamond.adapters.pagerAdapter;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.sb24.diamond.fragments.apptour.WalletSteps;
import com.sb24.diamond.fragments.apptour.WalletStepsRole;

/**
 * Pager for the wallet app tour, with one WalletSteps fragment per page but the rules page.
 */
public class WalletApptourFragment extends FragmentPagerAdapter {

    /**
     * Static and mutable, so a change affects every instance; it must not exceed the six titles
     * below, or getPageTitle goes out of range.
     */
    public static int PAGE_COUNT = 4;
    public String[] mTabTitles = new String[]{"1", "2","3","4","5","6"};
    private final ViewPager mViewPager;
    Context context;
    private final FragmentManager mFragmentManager;

    public WalletApptourFragment(Context context, ViewPager pager, FragmentManager supportFragmentManager) {
        super(supportFragmentManager);
        this.context = context;
        mFragmentManager = supportFragmentManager;
        mViewPager = pager;
    }

    @Override
    public int getCount() {
        return PAGE_COUNT;
    }

    @Override
    public Fragment getItem(int position) {

        // A fresh fragment is built only when the manager has none cached for the position. Page 2,
        // where the host sets up the activation button, shows the wallet rules.
        return position == 2 ? WalletStepsRole.newInstance(context, position) : WalletSteps.newInstance(context, position);

    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTabTitles[position];
    }
}
