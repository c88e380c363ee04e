/*
 * Feeds a seven-tab pager with one day fragment per tab, Sunday through Saturday, and a short
 * label for each tab. FragmentStatePagerAdapter asks getItem for a fragment when a page is needed,
 * and getPageTitle supplies the tab text for the same position.
 */
package com.dorlerex.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.dorlerex.fragment.DayFragment;

public class TabPagerAdapter extends FragmentStatePagerAdapter {
    private final int count = 7;

    public TabPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        // Each request creates a new fragment; positions 0 to 6 map to Sunday to Saturday, and any
        // other position returns null.
        switch (position) {
            case 0:
                return  new DayFragment.SundayFragment();

            case 1:
                return new DayFragment.MondayFragment();

            case 2:
                return new DayFragment.TuesdayFragment();

            case 3:
                return new DayFragment.WednesdayFragment();

            case 4:
                return new DayFragment.ThursdayFragment();

            case 5:
                return new DayFragment.FridayFragment();

            case 6:
                return new DayFragment.SaturdayFragment();

        }

        return null;

        }

    @Override
    public int getCount() {
        return count;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The labels follow the same order as getItem, with "SU" and "S" telling Sunday and
        // Saturday apart. A position outside 0 to 6 gets an empty label.
        switch (position) {
            case 0:
                return "SU";
            case 1:
                return "M";
            case 2:
                return "TU";
            case 3:
                return "W";
            case 4:
                return "TH";
            case 5:
                return "F";
            case 6:
                return "S";

        }
        return "";
    }
}
