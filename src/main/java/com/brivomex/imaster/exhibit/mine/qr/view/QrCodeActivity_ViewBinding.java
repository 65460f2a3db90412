/*
 * Binds the activity's views and string resources onto its fields, then clears the view fields
 * again on unbind.
 */
package com.brivomex.imaster.exhibit.mine.qr.view;

import android.content.res.Resources;
import android.view.View;
import android.view.ViewStub;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.widget.QRView;

public class QrCodeActivity_ViewBinding implements Unbinder {
    private QrCodeActivity target;

    public QrCodeActivity_ViewBinding(QrCodeActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from the layout or the view has
        // another type, naming the quoted field in the message.
        target.qrView = Utils.findRequiredViewAsType(source, R.id.qr_view, "field 'qrView'", QRView.class);
        target.mViewStubPending = Utils.findRequiredViewAsType(source, R.id.view_qr_user_pending, "field 'mViewStubPending'", ViewStub.class);

        // Strings come from the source view's context resources, so they follow its configuration,
        // such as locale.
        Resources res = source.getContext().getResources();
        target.mStrUploading = res.getString(R.string.dialog_uploading_simple);
        target.mStrUploadFailed = res.getString(R.string.face_verify_upload_failed);

        target.mTitleName = res.getString(R.string.qr_title_name);
        target.mHandleSuccess = res.getString(R.string.base_handle_success);
        target.mLoading = res.getString(R.string.dialog_loding);

    }

    @Override
    public void unbind() {
        QrCodeActivity target = this.target;
        // unbind may run only once; a second call throws because target has been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only the view fields are cleared; the string fields keep their values.
        target.qrView = null;
        target.mViewStubPending = null;
    }
}
