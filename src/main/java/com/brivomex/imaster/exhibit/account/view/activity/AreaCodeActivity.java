/*
 * Lets the user pick a country or area code from a bundled JSON list and returns it to the caller.
 * onCreate binds the views, sets up the toolbar and loads the whole list from a raw resource into
 * an adapter. A row click puts the name and prefix into the result Intent with RESULT_OK and
 * finishes, while back finishes without setting a result, so the caller gets the default canceled
 * result. onDestroy releases the view bindings.
 */
package com.brivomex.imaster.exhibit.account.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.brivomex.imaster.baselib.utils.JsonUtils;
import com.brivomex.imaster.baselib.utils.LogUtils;
import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.account.adapter.AreaCodeAdapter;
import com.brivomex.imaster.exhibit.base.EFBaseActivity;
import com.brivomex.imaster.exhibit.model.request.AreaCodeBean;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 选择国家/地区区号
 * <p>
 * 选中后返回 selectAreaName（国家/地区名称）和 selectAreaCode（区号，不带 +）
 */
public class AreaCodeActivity extends EFBaseActivity implements AreaCodeAdapter.OnAreaCodeClickListener {

    @BindView(R.id.rv_area_code)
    RecyclerView mAreaCodeList;

    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_area_code);
        // Views must be bound before mAreaCodeList is used below.
        unbinder = ButterKnife.bind(this);
        initToolbar(R.drawable.back_navigate, getString(R.string.title_select_area_code), true)
                .setNavigationOnClickListener(this::onBackClicked);
        // The file is read and parsed on the main thread while onCreate runs.
        AreaCodeAdapter adapter = new AreaCodeAdapter(this, loadAreaCodes());
        adapter.setOnAreaCodeClickListener(this);
        mAreaCodeList.setLayoutManager(new LinearLayoutManager(this));
        mAreaCodeList.setAdapter(adapter);
    }

    /**
     * 区号列表（res/raw/area_codes.json：[{"areaName":..., "prefix":...}]）
     */
    private List<AreaCodeBean> loadAreaCodes() {
        // try-with-resources closes the stream on success and on every exception.
        try (InputStream in = getResources().openRawResource(R.raw.area_codes)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int len;
            // read returns -1 at end of stream; each pass copies only the len bytes it got.
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            List<AreaCodeBean> areaCodes = JsonUtils.parseList(out.toString("UTF-8"), AreaCodeBean.class);
            // A null parse result becomes an empty list, so the adapter always gets a list.
            return areaCodes != null ? areaCodes : new ArrayList<>();
        } catch (IOException e) {
            // A read failure is logged and shows an empty list rather than crashing the page.
            LogUtils.error("area codes: " + e.getMessage());
            return new ArrayList<>();
        }
    }

    @Override
    public void onAreaCodeClick(View view, AreaCodeBean areaCode) {
        Intent data = new Intent();
        data.putExtra("selectAreaName", areaCode.getAreaName());
        // The prefix is passed through as getPrefix returns it.
        data.putExtra("selectAreaCode", areaCode.getPrefix());
        setResult(Activity.RESULT_OK, data);
        finish();
    }

    private void onBackClicked(View view) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Guarded because onDestroy can run even if binding never happened.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
