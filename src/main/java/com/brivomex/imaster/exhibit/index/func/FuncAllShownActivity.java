/*
 * Shows a caller-supplied list of function entries as a four-column icon grid and routes a tapped
 * entry through FuncNavigator. start puts the list into the launching Intent as a Serializable
 * extra under "FUNCTION_DATA". onCreate sets the layout and binds views, builds the toolbar, reads
 * that extra back into funcList, and then builds the adapter from it. The ManualView callbacks
 * have empty bodies.
 */
package com.brivomex.imaster.exhibit.index.func;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.brivomex.imaster.baselib.utils.ClickUtils;
import com.brivomex.imaster.baselib.utils.StatusBarUtils;
import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.base.EFBaseActivity;
import com.brivomex.imaster.exhibit.entity.MainIndexFunc;
import com.brivomex.imaster.exhibit.index.adapter.MainIndexFuncAdapter;
import com.brivomex.imaster.exhibit.main.widget.SpaceItemDecoration;
import com.brivomex.imaster.exhibit.mine.manual.ManualContract;
import com.brivomex.imaster.exhibit.model.response.SourceObtainManualResponse;
import com.brivomex.imaster.exhibit.utils.FuncNavigator;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * @Describe 更多应用
 */

public class FuncAllShownActivity extends EFBaseActivity implements ManualContract.ManualView {

    /**
     * Filled from resources by ButterKnife.bind in onCreate, like mRecyclerView below.
     */
    @BindString(R.string.func_all_title)
    String mTitleName;

    @BindView(R.id.index_func_rv_content)
    RecyclerView mRecyclerView;

    /**
     * Holds the binding returned by ButterKnife.bind so onDestroy can release the view references.
     */
    Unbinder unbinder;

    /**
     * The empty list is replaced by whatever readFunctionData reads from the Intent, before
     * setupRecycler hands it to the adapter.
     */
    private List<MainIndexFunc> funcList = new ArrayList<>();

    private MainIndexFuncAdapter adapter;  // 图标桌面适配器


    /**
     * The cast to Serializable needs a runtime list type that implements it, such as ArrayList;
     * otherwise it throws ClassCastException before the Intent is sent.
     */
    public static void start(Context context, List<MainIndexFunc> funcList) {
        Intent intent = new Intent(context, FuncAllShownActivity.class);
        intent.putExtra("FUNCTION_DATA", (Serializable) funcList);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_func_all_shown);
        StatusBarUtils.setTranslucent(this);
        // 绑定ButterKnife
        unbinder = ButterKnife.bind(this);
        setupToolbar();
        // The read must come before setupRecycler, because the adapter is built from funcList at
        // that point.
        readFunctionData();
        setupRecycler();
    }


    private void readFunctionData(){
        // Uses the same "FUNCTION_DATA" key that start writes. getSerializableExtra returns null
        // when the extra is absent.
        funcList = (List<MainIndexFunc>) getIntent().getSerializableExtra("FUNCTION_DATA");
    }


    /**
     * 设置 Toolbar
     */
    private void setupToolbar() {
        initToolbar(R.drawable.back_navigate, getApplicationContext().getString(R.string.func_all_app_title), true)
                .setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    /**
     * 设置 RecyclerView
     */
    private void setupRecycler() {
        adapter = new MainIndexFuncAdapter(this, funcList);
        adapter.setEditMode(false);
        // The spacing decoration is given 4 columns to match the GridLayoutManager span count on
        // the next line, with an 18dp gap converted to pixels.
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(4, ClickUtils.dp2px(this, 18f)));
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        adapter.setFuncClickListener(new MainIndexFuncAdapter.FuncClickListener() {
            @Override
            public void onFuncClick(int position, MainIndexFuncAdapter.FuncViewHolder viewHolder) {
                // 普通状态下
                MainIndexFunc index = adapter.getFuncs().get(position);
                // The position indexes the adapter's own list. A null entry, or one with an empty
                // urlType, makes the tap do nothing.
                if (index == null) {
                    return;
                }
                if (TextUtils.isEmpty(index.getUrlType())) {
                    return;
                }
                // Reached only for a non-null entry whose urlType is non-empty.
                FuncNavigator.dispatchMainIndexFunc(FuncAllShownActivity.this, index);
            }
        });
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    protected void onDestroy() {
        // unbind clears mRecyclerView. Calling it a second time throws IllegalStateException from
        // the binding class.
        super.onDestroy();

        // 解除绑定ButterKnife
        unbinder.unbind();
    }


    @Override
    public void showManual(SourceObtainManualResponse responseBody) {

    }

    @Override
    public void showError(String msg) {

    }
}
