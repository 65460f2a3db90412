/*
 * Screen that shows the user's friend list: after binding the title string, it sets the subtitle
 * and a back-arrow toolbar that finishes the activity, then places a FriendExhibitorFragment into
 * the container.
 */
package com.brivomex.imaster.exhibit.mine.friend.activity;

import android.os.Bundle;
import android.view.View;

import butterknife.BindString;
import butterknife.ButterKnife;

import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.base.EFBaseActivity;
import com.brivomex.imaster.exhibit.mine.friend.fragment.FriendExhibitorFragment;

public class FriendActivity extends EFBaseActivity {

    @BindString(R.string.mine_item_friend)
    String mTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_friend);
        // Binding must run before setupViews, because mTitle is only filled by the binding and is
        // then read as the subtitle.
        ButterKnife.bind(this);
        setupViews();
    }

    private void setupViews() {
        initSubTitleName(mTitle);
        initToolbar(R.drawable.back_navigate, null, true, false).setNavigationOnClickListener(this::onNavigationClicked);

        // show the exhibitor friend list
        FriendExhibitorFragment fragment = new FriendExhibitorFragment();
        // commitAllowingStateLoss lets the transaction go ahead even after state has been saved,
        // at the cost that the change may not survive a state restore.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_friend_change, fragment).commitAllowingStateLoss();
    }

    private void onNavigationClicked(View v) {
        // handle navigation clicked event
        finish();
    }
}
