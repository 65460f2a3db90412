/*
 * Hosts an OrderWebFragment in a single container. onCreate binds the layout and puts a new
 * fragment into the container. The back key is handed to that fragment, which either steps back in
 * its web history or finishes the activity.
 */
package com.brivomex.imaster.exhibit.exhibitor.view.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.base.EFBaseActivity;

public class MineOrderActivity extends EFBaseActivity {

    private OrderWebFragment webFragment;
    @BindView(R.id.ll_container)
    LinearLayout mllContainer;
    private Unbinder unbinder;

    /**
     * Launches the activity with a plain intent that carries no extras.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, MineOrderActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_order);
        unbinder = ButterKnife.bind(MineOrderActivity.this);
        addWebFragment();

    }

    /**
     * replace swaps out whatever sits in ll_container, so a recreated activity ends up with one
     * fresh fragment rather than two stacked ones.
     */
    private void addWebFragment() {
        webFragment = new OrderWebFragment();
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.ll_container, webFragment)
                .commit();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

    @Override
    public void onBackPressed() {
        // super is not called, so the default back handling never runs and the fragment decides
        // what happens.
        webFragment.showEmptyView();
    }
}
