/*
 * Shows counts of sent and received invites and opens the matching invite list when a row or
 * section title is tapped. onCreate binds the views, builds an InviteCountPresenter, registers a
 * receiver for the "com.invite.update.count" action and then requests the counts. The presenter
 * answers through onCountLoaded or onError. Any later broadcast of that action reloads the counts,
 * so other screens can refresh this summary without holding a reference to it. The receiver is
 * unregistered in onDestroy.
 */
package com.brivomex.imaster.exhibit.mine.manageinvite.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brivomex.imaster.data.model.invite.count.InviteModel;
import com.brivomex.imaster.data.model.invite.count.SendInviteModel;
import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.base.EFBaseActivity;
import com.brivomex.imaster.exhibit.mine.manageinvite.InviteManageContract;
import com.brivomex.imaster.exhibit.mine.manageinvite.presenter.InviteCountPresenter;
import com.brivomex.imaster.exhibit.mine.schedule.view.ScheduleActivity;
import com.brivomex.imaster.exhibit.model.response.InviteCountResponse;
import com.brivomex.imaster.exhibit.utils.broadcast.BroadcastSender;

public class InviteManageActivity extends EFBaseActivity implements InviteManageContract.View2{
    @BindView(R.id.tv_invite_manage_confirmed)
    TextView tvConfirmed;
    @BindView(R.id.tv_invite_manage_unconfirmed)
    TextView tvUnconfirmed;
    @BindView(R.id.tv_invite_manage_rejected)
    TextView tvRejected;
    @BindView(R.id.tv_received_unconfirmed)
    TextView mReceivedUnconfirmed;
    @BindView(R.id.tv_received_confirmed)
    TextView mReceivedConfirmed;
    private InviteManageContract.Presenter presenter;

    /**
     * Only the update action triggers a reload, and this string must match the action passed in
     * registerUpdateReceiver.
     */
    private BroadcastReceiver updateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (TextUtils.equals("com.invite.update.count", intent.getAction())) {
                loadInviteCount();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite_manage);
        ButterKnife.bind(this);
        setupToolbar();
        // The presenter must exist before registerUpdateReceiver or loadInviteCount runs, because
        // both paths end in presenter.loadCount(). Moving this call later would throw a
        // NullPointerException.
        initPresenter();
        registerUpdateReceiver();
        loadInviteCount();
    }

    private void  registerUpdateReceiver(){
        BroadcastSender.getInstance().registerReceiver(this,updateReceiver, "com.invite.update.count");
    }
    private void loadInviteCount() {
        presenter.loadCount();
    }


    private void initPresenter() {
        presenter = new InviteCountPresenter(this);
    }

    private void  setupToolbar(){
        // The navigation arrow closes the screen through onBackClicked.
        initToolbar(R.drawable.back_navigate,null,true,false).setNavigationOnClickListener(this::onBackClicked);
        initSubTitleName(getResources().getString(R.string.mine_invite_manage));
    }
    private void onBackClicked(View view){
        finish();
    }


    /**
     * Each tapped view opens a list screen, and "key_position" picks its starting tab. For sent
     * invites, 0 is awaiting confirmation, 1 is confirmed and 2 is rejected. For received invites,
     * 0 is awaiting and 1 is confirmed. Tapping a section title opens the list at tab 0.
     */
    @OnClick({R.id.tv_schedule, R.id.tv_title_send_invite, R.id.ll_confirmed, R.id.ll_rejected,
            R.id.ll_unconfirmed, R.id.tv_title_receive_invite, R.id.ll_receive_confirmed, R.id.ll_receive_unconfirmed})
    public void onViewClicked(View view) {
        // intent stays null in the schedule case, which builds its own Intent inline.
        Intent intent = null;
        switch (view.getId()) {
            case R.id.tv_schedule://日程管理
            startActivity(new Intent(this, ScheduleActivity.class));
                break;
            case R.id.tv_title_send_invite://我发出的邀请
            case R.id.ll_unconfirmed://待确认
                intent = new Intent(this, SendInviteActivity.class);
                intent.putExtra("key_position", 0);
                startActivity(intent);
                break;
            case R.id.ll_rejected://已拒绝
                intent = new Intent(this, SendInviteActivity.class);
                intent.putExtra("key_position", 2);
                startActivity(intent);
                break;
            case R.id.ll_confirmed://已确认
                intent = new Intent(this, SendInviteActivity.class);
                intent.putExtra("key_position", 1);
                startActivity(intent);
                break;
            case R.id.tv_title_receive_invite:  // 我接受的邀请
            case R.id.ll_receive_unconfirmed: // 待确认
                intent = new Intent(this, ReceiveInviteActivity.class);
                intent.putExtra("key_position", 0);
                startActivity(intent);
                break;
            case R.id.ll_receive_confirmed:      //已确认
                intent = new Intent(this, ReceiveInviteActivity.class);
                intent.putExtra("key_position", 1);
                startActivity(intent);
                break;
        }

    }

    @Override
    public void onCountLoaded(InviteCountResponse countResponse) {
        // A null response leaves the previous numbers on screen. Each count is an Integer, so
        // String.valueOf shows the text "null" for a missing count.
        if (countResponse != null) {
            InviteModel receiveInvite = countResponse.getReceiveInvite();
            Integer inviteNeedConfirm = receiveInvite.getConfirmedCount();
            Integer inviteRejected = receiveInvite.getRejectedCount();
            Integer inviteConfirmed = receiveInvite.getUnconfirmedCount();

            SendInviteModel sendInviteModel = countResponse.getSendInvite();
            Integer sendInviteNeedConfirm = sendInviteModel.getUnconfirmedCount();
            Integer sendInviteConfirmed = sendInviteModel.getConfirmedCount();
            Integer sendInviteRejected = sendInviteModel.getRejectedCount();

            // Go by the getters, not the local names. mReceivedConfirmed shows getConfirmedCount
            // and mReceivedUnconfirmed shows getUnconfirmedCount. The sent rows show the
            // confirmed, rejected and unconfirmed counts.
            mReceivedConfirmed.setText(String.valueOf(inviteNeedConfirm));
            mReceivedUnconfirmed.setText(String.valueOf(inviteConfirmed));
            tvConfirmed.setText(String.valueOf(sendInviteConfirmed));
            tvRejected.setText(String.valueOf(sendInviteRejected));
            tvUnconfirmed.setText(String.valueOf(sendInviteNeedConfirm));
        }
    }

    @Override
    public void onError(String error) {
        // Both onFailed and onDevFailed from the presenter arrive here and appear as a toast.
        showToast(error);
    }

    @Override
    public void onStateError(String state) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters from the same BroadcastSender instance used in registerUpdateReceiver. The
        // receiver belongs to this activity, so this stops count reloads after destruction.
        BroadcastSender.getInstance().unregisterReceiver(updateReceiver);
    }
}
