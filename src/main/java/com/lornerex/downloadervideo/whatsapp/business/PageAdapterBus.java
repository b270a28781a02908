/*
 * Supplies the two pages of a tabbed pager: position 0 is the live status list, titled "STATUS",
 * and position 1 is the saved files list, titled "SAVED".
 */
package com.lornerex.downloadervideo.whatsapp.business;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

public class PageAdapterBus extends FragmentPagerAdapter {

    public PageAdapterBus(@NonNull FragmentManager fm) {
        super(fm);
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {

        // A new fragment is built whenever the pager asks for this position; any other position
        // returns null.
        switch (position) {

            case 0:
                return new BusinessStatusAllFrag();
            case 1:
                return new SavedStatusFrag();

            default:
                return null;

        }

    }

    @Override
    public int getCount() {
        // Must stay in step with the cases in getItem and getPageTitle.
        return 2;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {

        switch (position) {
            case 0:
                return "STATUS";
            case 1:
                return "SAVED";
            default:
                return null;

        }
    }
}
