/*
 * Pages through an array of strings, giving each page a NewsGalleryFragment built from the string
 * at that index. setModelList replaces the array and notifies the pager, and getItemPosition makes
 * the pager rebuild every page afterward. A null array counts as zero pages.
 */
package com.dorlerex.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.dorlerex.fragment.NewsGalleryFragment;

public class NewsGalleryViewPagerAdapter extends FragmentStatePagerAdapter {

    private String[] modelList;

    public NewsGalleryViewPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        // The pager only asks for positions below getCount, so when it calls this the array is set
        // and the index is in range.
        return NewsGalleryFragment.createInstance(modelList[position]);
    }

    public void setModelList(String[] modelList) {
        this.modelList = modelList;
        notifyDataSetChanged();
    }

    @Override
    public int getItemPosition(Object object) {
        //this is done so that it can refresh over all items each time
        //notifyDatasetChanged() is called
        return POSITION_NONE;
    }

    @Override
    public int getCount() {
        return modelList == null ? 0 : modelList.length;
    }
}
