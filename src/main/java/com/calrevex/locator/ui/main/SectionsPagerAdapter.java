/*
 * Supplies a two-page pager with a battery tab first and a storage tab second, each titled from
 * resources through the context given at construction.
 */
package com.calrevex.locator.ui.main;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.book.caller.id.locator.number.CloneSystemInfoDetails.BatteryDetailsFrag;
import com.book.caller.id.locator.number.CloneSystemInfoDetails.StorageDetailsFrag;
import com.calrevex.locator.R;

/**
 * Pages the battery and the storage tab, titled from string resources.
 */
public class SectionsPagerAdapter extends FragmentPagerAdapter {

    private static final int[] TAB_TITLES = new int[]{R.string.tab_text_1, R.string.tab_text_2};
    private final Context mContext;

    public SectionsPagerAdapter(Context context, FragmentManager fm) {
        super(fm);
        mContext = context;
    }

    @Override
    public Fragment getItem(int position) {
        // Each call creates a new fragment; position 0 gives battery and any other position gives
        // storage.
        if (position == 0) {
            return new BatteryDetailsFrag();
        }
        return new StorageDetailsFrag();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mContext.getResources().getString(TAB_TITLES[position]);
    }

    @Override
    public int getCount() {
        // The page count follows TAB_TITLES, so an added title adds a page that getItem serves
        // with the storage tab.
        return TAB_TITLES.length;
    }
}
