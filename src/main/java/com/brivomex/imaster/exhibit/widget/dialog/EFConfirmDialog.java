/*
 * A two-button confirm dialog on top of BaseConfirmDialog: it supplies the layout id, finds the
 * title, content, cancel and confirm views in initView, and lets callers chain setters for text
 * and listeners. The cancel button dismisses the dialog and then calls its listener. The confirm
 * button only calls its listener, so closing the dialog after confirm is left to that listener.
 */
package com.brivomex.imaster.exhibit.widget.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.brivomex.imaster.baselib.widget.BaseConfirmDialog;
import com.brivomex.imaster.exhibit.R;

/**
 * 公用的弹出框
 */
public class EFConfirmDialog extends BaseConfirmDialog {
    private TextView mTextCancel;
    private TextView mTextConfirm;
    private TextView mTextTitle;
    private TextView mTextContent;

    private OnDialogClickListener mConfirmListener;
    private OnDialogClickListener mCancelListener;

    public interface OnDialogClickListener {
        void onItemClick(View v);
    }

    public EFConfirmDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public int layoutId() {
        return R.layout.dialog_notify_invite_select;
    }

    @Override
    public void initView(View root) {
        mTextCancel = (TextView) root.findViewById(R.id.tv_notice_detail_refuse);
        mTextConfirm = (TextView) root.findViewById(R.id.tv_notice_detail_agree);
        mTextTitle = (TextView) root.findViewById(R.id.tv_dialog_title);
        mTextContent = (TextView) root.findViewById(R.id.tv_dialog_content);
        mTextCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dimiss();
                if (EFConfirmDialog.this.mCancelListener != null)
                    EFConfirmDialog.this.mCancelListener.onItemClick(v);
            }
        });

        mTextConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (EFConfirmDialog.this.mConfirmListener != null)
                    EFConfirmDialog.this.mConfirmListener.onItemClick(v);
            }
        });
    }

    /**
     * Uses mTextTitle found in initView, so initView must have run first. A null or empty title
     * clears the text instead of keeping the old one.
     */
    public EFConfirmDialog setTitle(String title) {
        if (!TextUtils.isEmpty(title)) {
            mTextTitle.setText(title);
        } else {
            mTextTitle.setText("");
        }
        return this;
    }

    /**
     * Same rule as setTitle: initView must run first, and null or empty content clears the text.
     */
    public EFConfirmDialog setContent(CharSequence content) {
        if (!TextUtils.isEmpty(content)) {
            mTextContent.setText(content);
        } else {
            mTextContent.setText("");
        }
        return this;
    }

    public EFConfirmDialog setCancelListener(OnDialogClickListener cancelListener) {
        this.mCancelListener = cancelListener;
        return this;
    }

    /**
     * Replaces any earlier listener; passing null makes the confirm button do nothing.
     */
    public EFConfirmDialog setConfirmListener(OnDialogClickListener confirmListener) {
        this.mConfirmListener = confirmListener;
        return this;
    }
}
