/*
 * Feeds a ViewPager one FeatureProgramFragment page per Program in a swappable list.
 * setProgramList stores the list and calls notifyDataSetChanged. The pager then asks getCount for
 * the page total and getItem for each page's fragment, built from the Program at that index; a
 * null list gives zero pages.
 */
package com.dorlerex.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.dorlerex.fragment.FeatureProgramFragment;
import com.dorlerex.model.Program;

import java.util.List;

class FeaturedShowPagerAdapter extends FragmentStatePagerAdapter {


    /**
     * Null until setProgramList is called, and getCount treats null as empty.
     */
    private List<Program> programList;

    public FeaturedShowPagerAdapter(FragmentManager supportFragmentManager) {
        super(supportFragmentManager);
    }

    public void setProgramList(List<Program> programList) {
        this.programList = programList;
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return FeatureProgramFragment.getInstance(programList.get(position));
    }

    @Override
    public int getCount() {
        return programList == null ? 0: programList.size();
    }

    /**
     * Every page is rebuilt on notifyDataSetChanged, so a new list replaces the shown programs.
     */
    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }
}
