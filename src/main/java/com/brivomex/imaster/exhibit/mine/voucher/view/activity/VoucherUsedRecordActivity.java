/*
 * Shows when a card was used. The time arrives as a numeric string in the "useTime" extra and is
 * parsed into useTime. DateUtils then writes it as a date in one text view and a time in the
 * other. readUseTime must run before showTimeInfo, which reads the field.
 */
package com.brivomex.imaster.exhibit.mine.voucher.view.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.base.EFBaseActivity;
import com.brivomex.imaster.exhibit.utils.DateUtils;

/**
 * 卡卡验证记录页
 */
public class VoucherUsedRecordActivity extends EFBaseActivity {

    @BindView(R.id.tv_card_name)
    TextView mCardName;
    @BindView(R.id.tv_time_title)
    TextView mTimeTitle;
    @BindView(R.id.tv_time_content)
    TextView mTimeContent;
    /**
     * Stays 0 when the extra is missing or empty, and 0 is then formatted like any other value.
     */
    private long useTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_voucher_used_record);
        ButterKnife.bind(this);
        setupToolbar();
        readUseTime();
        showTimeInfo();
    }

    private void setupToolbar() {
        initToolbar(R.drawable.back_navigate, getString(R.string.title_voucher_used_record), true)
                .setNavigationOnClickListener(this::onBackClick);
    }

    /**
     * 返回键
     */
    private void onBackClick(View v) {
        finish();
    }

    private void showTimeInfo() {
        mTimeTitle.setText(DateUtils.formatDate(useTime));
        mTimeContent.setText(DateUtils.formatTime(useTime));
    }

    private void readUseTime() {
        String useTimeText = getIntent().getStringExtra("useTime");
        if (TextUtils.isEmpty(useTimeText)) {
            return;
        }
        // A value that is not a whole number makes Long.parseLong throw NumberFormatException.
        useTime = Long.parseLong(useTimeText);
    }
}
