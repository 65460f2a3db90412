/*
 * Feeds a ViewPager a fixed list of fragments by position, and shows zero pages when the list is
 * null.
 */
package com.brivomex.imaster.exhibit.message.adapter;

import android.os.Parcelable;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class MessagePagerAdapter extends FragmentPagerAdapter {
    private FragmentManager fragmentManager;
    private List<Fragment> fragments;

    public MessagePagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        fragmentManager = fm;
        // The caller's list is kept as the same object, so later edits to it change what getItem
        // and getCount return.
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // The position must be below the list's size.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {

    }

}
