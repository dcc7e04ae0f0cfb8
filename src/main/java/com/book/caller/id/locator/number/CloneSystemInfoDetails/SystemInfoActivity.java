/*
 * Hosts a two-page swipeable screen with tabs, with battery details first and storage details
 * second. initViewPager fills a FragAdapter whose fragment and title lists share indexes.
 * TabLayout then takes its tab labels from getPageTitle once the adapter is set.
 */
package com.book.caller.id.locator.number.CloneSystemInfoDetails;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.book.caller.id.locator.R;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class SystemInfoActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_system_info);
        ViewPager viewPager = findViewById(R.id.viewpager_system);
        if (viewPager != null) {
            initViewPager(viewPager);
        }
        TabLayout tabLayout = findViewById(R.id.tabs);
        // setupWithViewPager reads page titles from the adapter, so it has to run after
        // initViewPager has set it.
        tabLayout.setupWithViewPager(viewPager);
    }

    private void initViewPager(ViewPager viewPager) {
        FragAdapter adapter = new FragAdapter(getSupportFragmentManager());
        // The order of addFrag calls sets the page and tab order.
        adapter.addFrag(new BatteryDetailsFrag(), "Battery Info");
        adapter.addFrag(new StorageDetailsFrag(), "Storage Info");
        viewPager.setAdapter(adapter);
    }

    /**
     * Pages are the exact fragment instances passed to addFrag; getItem returns them rather than
     * creating new ones.
     */
    static class FragAdapter extends FragmentStatePagerAdapter {
        private final List<Fragment> mFragments = new ArrayList<>();
        private final List<String> mTitles = new ArrayList<>();
        public FragAdapter(FragmentManager manager) {
            super(manager);
        }
        /**
         * The fragment and title are appended together, so index i in both lists always describes
         * the same page.
         */
        public void addFrag(Fragment fragment, String title) {
            mFragments.add(fragment);
            mTitles.add(title);
        }
        @Override
        public int getCount() {
            return mFragments.size();
        }
        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }
        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles.get(position);
        }
    }
}
