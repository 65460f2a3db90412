/*
 * Shows voucher usage instructions passed in the "instructions" string extra, and falls back to
 * the empty-data view when the extra is missing or empty.
 */
package com.brivomex.imaster.exhibit.mine.voucher.view.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.base.EFBaseActivity;

/**
 * 卡券使用说明，内容由 extra "instructions" 传入
 */
public class InstructionsActivity extends EFBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_instructions);
        initToolbar(R.drawable.back_navigate, getString(R.string.voucher_instructions_title), true)
                .setNavigationOnClickListener(v -> finish());
        String instructions = getIntent().getStringExtra("instructions");
        TextView content = findViewById(R.id.tv_instructions_content);
        // Null and "" both count as empty. In that case the text view is left untouched and the
        // empty state is shown instead.
        if (TextUtils.isEmpty(instructions)) {
            showNoneDataView();
        } else {
            content.setText(instructions);
        }
    }
}
