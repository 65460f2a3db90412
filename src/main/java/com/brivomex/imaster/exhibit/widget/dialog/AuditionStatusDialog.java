/*
 * Shows one non-cancelable dialog at a time that reports a user status as pending, disapproved or
 * approved. A single shared instance, created lazily through the holder class, keeps the current
 * AlertDialog and the views of its latest layout in fields. show closes any visible dialog, then
 * on the activity's UI thread inflates a new layout, lets resetUIStyle pick the image, texts and
 * button action from the status, and displays the dialog at a fixed width. The disapproved state's
 * button closes the dialog and then hands the activity to ExitHandler.onExit; the other two states
 * only close it.
 */
package com.brivomex.imaster.exhibit.widget.dialog;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.data.UserHelper;
import com.brivomex.imaster.exhibit.utils.ExitHandler;
import com.zhy.autolayout.AutoFrameLayout;
import com.zhy.autolayout.utils.AutoUtils;

/**
 * description:审核状态弹窗
 */
public class AuditionStatusDialog {
    private AlertDialog mDialog;

    private static class Instance {
        private static final AuditionStatusDialog instance = new AuditionStatusDialog();
    }

    public static AuditionStatusDialog getInstance() {
        return Instance.instance;
    }

    private AuditionStatusDialog() {
    }

    private AutoFrameLayout mFrameConfirmRoot;
    private ImageView mImageHeader;
    private TextView mTextApproveTips;
    private TextView mTextDisApproveTips;
    private TextView mTextConfirmButton;

    /**
     * AutoUtils scales 570 to screen pixels once, when the singleton is created, and that width is
     * reused for every dialog.
     */
    private int mDialogWidth = AutoUtils.getPercentWidthSize(570);

    /**
     * synchronized keeps two callers from interleaving the dismiss and post steps. A null activity
     * still closes the visible dialog before returning.
     */
    public synchronized void show(Activity activity, final String status) {
        if (mDialog != null && mDialog.isShowing())
            mDialog.dismiss();

        if (activity == null)
            return;

        // Posting to the decor view runs the build on the UI thread, after work already queued
        // there. The visible check repeats inside because another show may have displayed a dialog
        // in between.
        activity.getWindow().getDecorView().post(new Runnable() {
            @Override
            public void run() {
                if (mDialog != null && mDialog.isShowing())
                    mDialog.dismiss();

                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                View view = LayoutInflater.from(activity).inflate(R.layout.dialog_auditing_status, null);

                // The view fields are overwritten on each call, so resetUIStyle and the click
                // listeners always act on the newest layout.
                initWidget(view);
                resetUIStyle(activity, status);

                builder.setView(view);
                builder.setCancelable(false);
                mDialog = builder.create();
                mDialog.show();
                // The width is set after show so it is applied to the window the dialog has just
                // created.
                if (mDialog.getWindow() != null)
                    mDialog.getWindow().setLayout(mDialogWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
            }
        });
    }

    private void initWidget(View rootView) {
        AutoUtils.auto(rootView);
        mImageHeader = (ImageView) rootView.findViewById(R.id.dialog_iv_user_status_header);
        mTextApproveTips = (TextView) rootView.findViewById(R.id.dialog_tv_user_approve_tips);
        mTextDisApproveTips = (TextView) rootView.findViewById(R.id.dialog_tv_user_disapprove_tips);
        mFrameConfirmRoot = (AutoFrameLayout) rootView.findViewById(R.id.dialog_fl_user_status_confirm);
        mTextConfirmButton = (TextView) rootView.findViewById(R.id.dialog_tv_user_status_button);
    }

    /**
     * Status checks run in the order pending, disapproved, approved; a status that matches none
     * leaves the inflated layout's defaults in place.
     */
    private void resetUIStyle(final Activity activity, final String status) {
        if (UserHelper.isUserStatusPending(status)) {
            mImageHeader.setImageResource(R.drawable.shenhezhong_img);
            mTextApproveTips.setVisibility(View.VISIBLE);
            mTextDisApproveTips.setVisibility(View.GONE);
            mTextConfirmButton.setText(activity.getResources().getString(R.string.user_status_pending_button));
            mFrameConfirmRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mDialog != null)
                        mDialog.dismiss();
                }
            });
        } else if (UserHelper.isUserStatusDisApprove(status)) {
            mImageHeader.setImageResource(R.drawable.weishenhe_img);
            mTextApproveTips.setVisibility(View.GONE);
            mTextDisApproveTips.setVisibility(View.VISIBLE);
            mTextDisApproveTips.setText(activity.getResources().getString(R.string.user_status_disapprove_tips));
            mTextConfirmButton.setText(activity.getResources().getString(R.string.user_status_disapprove_button));
            // mDialog here is still the previous dialog, or null. The new one is assigned only
            // after this call returns, so mDialog is read when the click happens.
            mFrameConfirmRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new OnUserStatusDisapproveListener(mDialog, activity).onClick(v);
                }
            });
        } else if (UserHelper.isUserStatusApprove(status)) {
            // The approved state reuses the second tips view and the disapproved button text, and
            // only swaps in the approval tips string.
            mImageHeader.setImageResource(R.drawable.yishenhe_img);
            mTextApproveTips.setVisibility(View.GONE);
            mTextDisApproveTips.setVisibility(View.VISIBLE);
            mTextConfirmButton.setText(activity.getResources().getString(R.string.user_status_disapprove_button));
            mTextDisApproveTips.setText(activity.getResources().getString(R.string.user_status_approve_tips));
            mFrameConfirmRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mDialog != null)
                        mDialog.dismiss();
                }
            });
        }
    }

    /**
     * Holds the dialog and activity it is given, so the dialog it dismisses is the one passed in
     * at click time.
     */
    public static class OnUserStatusDisapproveListener implements View.OnClickListener {
        private Activity context;
        private AlertDialog dialog;

        public OnUserStatusDisapproveListener(AlertDialog dialog, Activity context) {
            this.context = context;
            this.dialog = dialog;
        }

        @Override
        public void onClick(View v) {
            if (dialog != null)
                dialog.dismiss();
            ExitHandler exitHandler = new ExitHandler();
            exitHandler.onExit(context);
        }
    }

}
