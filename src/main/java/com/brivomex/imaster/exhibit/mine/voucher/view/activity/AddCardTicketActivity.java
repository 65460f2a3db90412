/*
 * Lets a logged-in user redeem a card by typing an exchange code. On confirm, the code is stripped
 * of spaces, the cached mobile is checked, a progress dialog opens and the presenter's addCard
 * runs. The presenter answers through onAddCardSuccess or onAddCardFailed, and each of these
 * closes the dialog. On success a voucher list update broadcast goes out and the screen finishes.
 * onCreate binds the views before initViews touches the confirm button.
 */
package com.brivomex.imaster.exhibit.mine.voucher.view.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brivomex.imaster.baselib.utils.ThemeUtils;
import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.base.App;
import com.brivomex.imaster.exhibit.base.EFBaseActivity;
import com.brivomex.imaster.exhibit.data.UserHelper;
import com.brivomex.imaster.exhibit.mine.voucher.AddCardContract;
import com.brivomex.imaster.exhibit.mine.voucher.model.AddCardModel;
import com.brivomex.imaster.exhibit.utils.broadcast.BroadcastSender;
import com.brivomex.imaster.exhibit.utils.DensityUtils;

public class AddCardTicketActivity extends EFBaseActivity implements AddCardContract.View2 {
    @BindView(R.id.confirm)
    Button confirm;
    @BindView(R.id.card_ticket)
    EditText cardTicket;
    @BindString(R.string.exchange_code)
    String exchangecode;
    @BindString(R.string.add_card_ticket)
    String addcardticket;
    @BindString(R.string.exhibit_edit_submit_success)
    String mAddSuccessText;
    @BindString(R.string.dialog_loding)
    String mLoadingText;

    private AddCardContract.Presenter presenter;
    private String mobile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_card_ticket);
        ButterKnife.bind(this);
        initPresenter();
        loadUserMobile();
        initViews();
    }

    private void loadUserMobile() {
        this.mobile = UserHelper.getInstance().getUserInfo().getMobile();
    }

    private void initViews() {
        this.initToolbar(R.drawable.back_navigate, addcardticket, true)
                .setNavigationOnClickListener(
                        view -> onBackClick(view)
                );

        // Gives the confirm button a rounded theme background whose 5 dp corner radius is
        // converted to pixels.
        Drawable drawable = ThemeUtils.createRoundedDrawable(App.getInstance(), DensityUtils.dp2px(App.getInstance(), 5.0F));
        confirm.setBackground(drawable);
    }

    private void onBackClick(View v) {
        finish();
    }

    private void initPresenter() {
        this.presenter = new AddCardModel(this);
    }

    @OnClick(R.id.confirm)
    public void OnClick(View view){
        switch (view.getId()){
            case R.id.confirm:
                String cardCode = getCardCode();
                if (TextUtils.isEmpty(cardCode)) {
                    showToast(exchangecode);
                } else {
                    // With no cached mobile, the mobile is read again and the tap ends without
                    // submitting, so the user must tap confirm again.
                    if (TextUtils.isEmpty(mobile)) {
                        loadUserMobile();
                        return;
                    }
                    startProgressDialog(mLoadingText);
                    this.presenter.addCard(mobile, cardCode);
                }
                break;
        }
    }

    private String getCardCode() {
        // Trimming and then removing every space turns " AB 12 " into "AB12". Other inner
        // whitespace, such as tabs, is kept.
        return cardTicket.getText().toString().trim().replace(" ", "");
    }

    @Override
    public void onAddCardSuccess() {
        stopProgressDialog();
        showToast(mAddSuccessText);
        // This action string must match the one the voucher list's receiver listens for, or the
        // list will not refresh.
        BroadcastSender.getInstance().sendBroadcast(this, "com.voucher.list.update");
        finish();
    }

    @Override
    public void onAddCardFailed(String toastMsg) {
        stopProgressDialog();
        // A blank message from the presenter falls back to a fixed retry text.
        showToast(TextUtils.isEmpty(toastMsg) ? "添加失败请重试" : toastMsg);
    }
}
