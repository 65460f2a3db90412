/*
 * Connects VoucherListActivity to its layout for ButterKnife. The constructor looks up the three
 * bound views in source and copies ten strings from the resources of source's context into the
 * activity's fields; unbind clears the views again. Each lookup uses findRequiredViewAsType, which
 * throws when an id is missing or its view has another type, so a layout without one of these ids
 * makes onCreate fail.
 */
package com.brivomex.imaster.exhibit.mine.voucher.view.activity;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivomex.imaster.baselib.widget.EFEmptyView;
import com.brivomex.imaster.exhibit.R;

public class VoucherListActivity_ViewBinding implements Unbinder {
    /**
     * Held only until unbind; null afterwards marks the binding as cleared.
     */
    private VoucherListActivity activity;

    public VoucherListActivity_ViewBinding(VoucherListActivity target, View source) {
        this.activity = target;

        target.cardRecyc = Utils.findRequiredViewAsType(source, R.id.card_recyc, "field 'cardRecyc'", RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.view_main, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
        target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.ev_card_write_empty, "field 'mEmptyView'", EFEmptyView.class);
        Context context = source.getContext();
        Resources resources = context.getResources();
        target.mExchange = resources.getString(R.string.exchange);
        target.cardmanagement = resources.getString(R.string.card_management);
        target.addcardticket = resources.getString(R.string.add_card_ticket);
        target.mTransferRecordText = resources.getString(R.string.transfer_record);
        target.encardwritetitle = resources.getString(R.string.en_card_write_title);
        target.mLoadingText = resources.getString(R.string.dialog_loding);
        target.mTipNetWorkError = resources.getString(R.string.network_err);
        target.mNoneNetWorkStr = resources.getString(R.string.toast_nouse);
        target.exchangeNum = resources.getString(R.string.exchange_num);
        target.phoneReceiving = resources.getString(R.string.phone_receiving);
    }

    @Override
    public void unbind() {
        VoucherListActivity target = this.activity;
        // A second unbind throws rather than doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.activity = null;

        // Only the views are cleared; the string fields keep their values.
        target.cardRecyc = null;
        target.mRefreshLayout = null;
        target.mEmptyView = null;
    }
}
