/*
 * Shows the code of one card passed in by VoucherListActivity and lets the user copy it. The card
 * arrives as a Serializable extra under "cardData" and is read in loadCardData; showCardKey then
 * displays its cdKey. The copy button is wired only when a card was found, so a missing extra
 * gives a toast and a button that does nothing.
 */
package com.brivomex.imaster.exhibit.mine.voucher.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.base.EFBaseActivity;
import com.brivomex.imaster.exhibit.model.response.CardListNewResponse;
import com.brivomex.imaster.exhibit.utils.ClipboardUtils;

public class WXExamplesActivity extends EFBaseActivity {


    @BindView(R.id.num_dis)
    TextView numDis;
    @BindView(R.id.btn_copy)
    Button btnCopy;
    /**
     * Null when the intent carried no "cardData" extra.
     */
    CardListNewResponse.ListBean cardData;
    @BindString(R.string.get_card)
    String GivingTitle;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wx_examples);
        ButterKnife.bind(this);

        // GivingTitle, used as the toolbar title, is filled at this point because ButterKnife.bind
        // has just run.
        setupToolbar();

        loadCardData();
        showCardKey();
    }

    private void showCardKey() {
        if (cardData != null) {
            numDis.setText(cardData.getCdKey());
            btnCopy.setOnClickListener(this::onCopyClick);
        } else {
            showToast(getString(R.string.failed_to_load_data));
        }
    }


    /**
     * 复制事件
     */
    private void onCopyClick(View view) {
        // Runs only when cardData was non-null, because the listener is set only in that case.
        ClipboardUtils.copyText(this, cardData.getCdKey());
    }

    private void loadCardData() {
        cardData = (CardListNewResponse.ListBean) getIntent().getSerializableExtra("cardData");
    }

    private void setupToolbar() {
        initToolbar(R.drawable.back_navigate, GivingTitle, true)
                .setNavigationOnClickListener(this::onBackClick);
    }

    /**
     * 返回键
     */
    private void onBackClick(View v) {
        finish();
    }

}
