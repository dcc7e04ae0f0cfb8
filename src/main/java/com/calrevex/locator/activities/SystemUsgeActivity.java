/*
 * Hosts a tabbed screen, where SectionsPagerAdapter supplies the pages to a ViewPager and the
 * TabLayout is bound to that pager.
 */
package com.calrevex.locator.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.calrevex.locator.R;
import com.calrevex.locator.ui.main.SectionsPagerAdapter;

public class SystemUsgeActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_system_usge);
        SectionsPagerAdapter sectionsPagerAdapter = new SectionsPagerAdapter(this, getSupportFragmentManager());
        ViewPager viewPager = findViewById(R.id.view_pager);
        viewPager.setAdapter(sectionsPagerAdapter);
        TabLayout tabs = findViewById(R.id.tabs);
        // setupWithViewPager builds the tabs from the adapter's page titles and keeps tab
        // selection and swiping in sync.
        tabs.setupWithViewPager(viewPager);
    }
}
