/*
 * Business section screen: a ViewPager filled by PageAdapterBus through the support fragment
 * manager, with a TabLayout linked to it so tab taps and swipes stay in step.
 */
package com.lornerex.downloadervideo.whatsapp.business;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.lornerex.downloadervideo.R;
import com.google.android.material.tabs.TabLayout;

/**
 * Hosts the two WhatsApp Business tabs of PageAdapterBus: STATUS and SAVED.
 */
public class DownloaderBusiness extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.downloader_business);
        ViewPager viewPager = findViewById(R.id.pager);
        viewPager.setAdapter(new PageAdapterBus(getSupportFragmentManager()));
        TabLayout tabLayout = findViewById(R.id.tabs);
        // This is called after setAdapter, so the tabs take their titles from the adapter's page
        // titles.
        tabLayout.setupWithViewPager(viewPager);
    }
}
