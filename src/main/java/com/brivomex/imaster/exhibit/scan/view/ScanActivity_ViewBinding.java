/*
 * Connects ScanActivity's fields to the views in its layout and installs click and checked-change
 * handlers that forward to the activity's methods. It also fills the activity's color and string
 * fields from resources. The constructor does all of this in one pass over the source view. unbind
 * reverses it by nulling the view fields and detaching the listeners. The three views that carry
 * listeners are kept in fields of their own, because the activity has no field for return_contacts
 * and unbind needs all three to remove the handlers.
 */
package com.brivomex.imaster.exhibit.scan.view;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.qrcode.zxing.ZXingView;
import com.brivomex.imaster.exhibit.R;
import com.zhy.autolayout.AutoRelativeLayout;

/**
 * Binds ScanActivity's views, click and checked-change handlers, toolbar color and strings.
 */
public class ScanActivity_ViewBinding implements Unbinder {
    private ScanActivity target;

    private View maskLayoutView;
    private View cbIsAlwayScanView;
    private View returnContactsView;

    public ScanActivity_ViewBinding(final ScanActivity target, View source) {
        this.target = target;

        // view is reused for each element that needs both a field and a listener, so it only holds
        // the latest lookup.
        View view;
        target.zxingview = Utils.findRequiredViewAsType(source, R.id.zxingview, "field 'zxingview'", ZXingView.class);
        // Required lookups throw when the id is missing, so every id used here must exist in the
        // layout.
        view = Utils.findRequiredView(source, R.id.mask_layout, "field 'maskLayout' and method 'setMaskLayout'");
        target.maskLayout = Utils.castView(view, R.id.mask_layout, "field 'maskLayout'", LinearLayout.class);
        maskLayoutView = view;
        // DebouncingOnClickListener drops a click that follows too soon after the previous one, so
        // a double tap can't run setMaskLayout twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.setMaskLayout();
            }
        });
        target.mRecordRecyclerview = Utils.findRequiredViewAsType(source, R.id.jilu_recyclerview, "field 'mRecordRecyclerview'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.cb_isAlwayScan, "field 'cbIsAlwayScan' and method 'setCbIsAlwayScan'");
        target.cbIsAlwayScan = Utils.castView(view, R.id.cb_isAlwayScan, "field 'cbIsAlwayScan'", CheckBox.class);
        cbIsAlwayScanView = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton p0, boolean p1) {
                target.setCbIsAlwayScan(p0, p1);
            }
        });
        target.layout_jilu = Utils.findRequiredViewAsType(source, R.id.jilu_layout, "field 'layout_jilu'", LinearLayout.class);
        target.mTitleRoot = Utils.findRequiredViewAsType(source, R.id.rl_scan_title_rootF, "field 'mTitleRoot'", AutoRelativeLayout.class);
        target.textView2 = Utils.findRequiredViewAsType(source, R.id.textView2, "field 'textView2'", TextView.class);
        target.tvHintSs = Utils.findRequiredViewAsType(source, R.id.tv_hint_ss, "field 'tvHintSs'", TextView.class);
        target.tvHintRp = Utils.findRequiredViewAsType(source, R.id.tv_hint_rp, "field 'tvHintRp'", TextView.class);
        // return_contacts is bound only for its click, so no activity field is set.
        view = Utils.findRequiredView(source, R.id.return_contacts, "method 'onBack'");
        returnContactsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBack(v);
            }
        });

        // The color and strings are copied into the activity's fields once, at bind time, and are
        // not looked up again.
        Context context = source.getContext();
        Resources res = context.getResources();
        target.mToolbarColor = ContextCompat.getColor(context, R.color.scan_bg_color);
        target.mStrLoading = res.getString(R.string.dialog_loding);
        target.mStrTipQrError = res.getString(R.string.scan_tip_qr_unrecognition);
        target.mTipScanRepeat = res.getString(R.string.scan_repeat_data);
        target.mTipQRInvalid = res.getString(R.string.scan_qr_invalid);
        target.mStrHandleSuccess = res.getString(R.string.scan_tip_add_success);
        target.mStrTipScanRepeat = res.getString(R.string.scan_tip_qr_exist);
    }

    @Override
    public void unbind() {
        ScanActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only the view fields are cleared; the color and string fields keep their values after
        // unbind.
        target.zxingview = null;
        target.maskLayout = null;
        target.mRecordRecyclerview = null;
        target.cbIsAlwayScan = null;
        target.layout_jilu = null;
        target.mTitleRoot = null;
        target.textView2 = null;
        target.tvHintSs = null;
        target.tvHintRp = null;

        // Listeners are removed before the view references are dropped, so these views no longer
        // call into the activity.
        maskLayoutView.setOnClickListener(null);
        maskLayoutView = null;
        ((CompoundButton) cbIsAlwayScanView).setOnCheckedChangeListener(null);
        cbIsAlwayScanView = null;
        returnContactsView.setOnClickListener(null);
        returnContactsView = null;
    }
}
