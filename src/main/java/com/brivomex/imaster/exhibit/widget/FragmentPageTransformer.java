/*
 * Switches which fragment from a fixed list is visible in the activity's container
 * R.id.fl_content. transformPage opens a new transaction and hides every added fragment. It then
 * adds the selected fragment the first time it is chosen and only shows it afterwards. The
 * transaction is committed allowing state loss and run at once. Added fragments are never removed,
 * only hidden, so they keep their state between switches.
 */
package com.brivomex.imaster.exhibit.widget;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.brivomex.imaster.exhibit.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FragmentPageTransformer {

    /**
     * Recreated on each transformPage call because a transaction can be committed only once.
     */
    private FragmentTransaction fragmentTransaction;
    private List<Fragment> fragmentList = new ArrayList<>();
    private FragmentActivity activity;

    public FragmentPageTransformer(ArrayList fragmentList, FragmentActivity activity) {
        // A null list returns early, leaving the empty default list and a null activity.
        if (fragmentList == null) return;
        this.fragmentList = fragmentList;
        this.activity = activity;
    }

    public FragmentPageTransformer(Fragment[] fragments, FragmentActivity activity) {
        if (fragments == null) return;
        // Arrays.asList gives a fixed-size list backed by the given array.
        this.fragmentList = Arrays.asList(fragments);
        this.activity = activity;
    }

    public void transformPage(int position) {
        fragmentTransaction = activity.getSupportFragmentManager().beginTransaction();
        showSelectedFragment(position);
    }

    public Fragment getFragment(int position) {
        // Returns null for a position at or beyond the list size.
        if (fragmentList != null && position < fragmentList.size())
            return fragmentList.get(position);
        return null;
    }

    private void showSelectedFragment(int position) {
        hideAllFragments();
        // Unlike getFragment, a position past the end throws here.
        Fragment fragment = fragmentList.get(position);
        if (!fragment.isAdded()) {
            fragmentTransaction.add(R.id.fl_content, fragment);
        } else {
            fragmentTransaction.show(fragment);
        }
        // commitAllowingStateLoss commits even after the activity has saved its state, where
        // commit would throw.
        fragmentTransaction.commitAllowingStateLoss();
        try {
            // Runs the transaction now, so isAdded is already true for this fragment on the next
            // switch.
            activity.getSupportFragmentManager().executePendingTransactions();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    private void hideAllFragments() {
        for (Fragment fragment : fragmentList) {
            // Null entries and fragments not yet added are skipped.
            if (fragment != null && fragment.isAdded()) {
                fragmentTransaction.hide(fragment);
            }
        }
    }
}
