package com.brivomex.imaster.exhibit.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannedString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.base.App;
import com.brivomex.imaster.exhibit.model.response.ExhibitorDetailInfo;
import com.brivomex.imaster.exhibit.model.response.ExhibitorShowValueData;
import com.brivomex.imaster.exhibit.model.response.VisitorDetailInfo;
import com.brivomex.imaster.exhibit.model.response.VisitorShowValueData;
import com.brivomex.imaster.exhibit.utils.EmailUtils;
import com.zhy.autolayout.AutoLinearLayout;

public class ExhibitorDetailText extends AutoLinearLayout {

    /**
     * Holds what inflate returns; with attachToRoot true that is this layout itself.
     */
    private View mRootView;

    private TextView mTitle;
    private TextView mContent;

    public ExhibitorDetailText(Context context) {
        this(context, null);
    }

    public ExhibitorDetailText(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExhibitorDetailText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {

        // With a null context nothing is inflated, and mTitle and mContent stay null.
        if (context == null) {
            return;
        }
        mRootView = LayoutInflater.from(context).inflate(R.layout.view_text_exhibitor_detail_new, this, true);

        mTitle = (TextView) mRootView.findViewById(R.id.tv_title);
        mContent = (TextView) mRootView.findViewById(R.id.tv_content);
    }

    /**
     * 设置展商详情信息
     *
     * @param exhibitorDetailInfo
     */
    public void setExhibitorData(ExhibitorDetailInfo exhibitorDetailInfo, final Context context) {
        // A null info or a null showValue returns without touching either text view, so earlier
        // text stays.
        if (exhibitorDetailInfo == null) {
            return;
        }

        String keyword = exhibitorDetailInfo.getKeyword();

        final ExhibitorShowValueData showValue = exhibitorDetailInfo.getShowValue();
        if (showValue == null) {
            return;
        }
        // A title "Phone" shows as "Phone: "; a null title formats as "null: ".
        mTitle.setText(String.format("%s: ", showValue.getTitle()));

        final String content = showValue.getContent();

        // TextUtils.equals is null-safe, so a null keyword falls through to the final else branch.
        if (TextUtils.equals(keyword, "email") && !TextUtils.isEmpty(content)) {

            // Empty or null content skips this branch and is shown as plain text below.
            SpannableString ss = new SpannableString(content);

            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(View view) {

                   // The whole content string is passed as the address.
                   EmailUtils.sendEmail(context, content);

                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    // Draws the span in colorPrimary and drops the underline a ClickableSpan draws
                    // by default.
                    ds.setColor(getResources().getColor(R.color.colorPrimary));
                    ds.setUnderlineText(false);
                }
            };
            // The span covers the whole string, so a tap anywhere on the text fires onClick.
            ss.setSpan(clickableSpan, 0, content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Without LinkMovementMethod the TextView would not route taps to the span.
            mContent.setMovementMethod(LinkMovementMethod.getInstance());

            mContent.setText(new SpannedString(ss));


        } else if (TextUtils.equals(keyword, "spotTrading")) {
            // Empty content returns early and keeps whatever mContent showed before.
            if (TextUtils.isEmpty(showValue.getContent())) {
                return;
            }
            // Only the exact string "true" selects the "has" text; "True" or "1" show the "none"
            // text.
            if (TextUtils.equals(showValue.getContent(), "true")) {
                mContent.setText(App.getInstance().getResources().getString(R.string.exhibit_detail_stock_has));
            } else {
                mContent.setText(App.getInstance().getResources().getString(R.string.exhibit_detail_stock_none));
            }
        } else if (TextUtils.equals(keyword, "customizationServices")) {

            if (TextUtils.isEmpty(showValue.getContent())) {
                return;
            }
            // Uses the same two strings as the spotTrading branch.
            if (TextUtils.equals(showValue.getContent(), "true")) {
                mContent.setText(App.getInstance().getResources().getString(R.string.exhibit_detail_stock_has));
            } else {
                mContent.setText(App.getInstance().getResources().getString(R.string.exhibit_detail_stock_none));
            }

        } else if (TextUtils.equals("listed", keyword)) {

            // Here empty content leaves mContent unchanged without an early return.
            if (!TextUtils.isEmpty(showValue.getContent())) {
                if (TextUtils.equals(showValue.getContent(), "true")) {
                    mContent.setText(App.getInstance().getResources().getString(R.string.exhibit_detail_text_yes)); //是
                } else {
                    mContent.setText(App.getInstance().getResources().getString(R.string.exhibit_detail_text_no)); //否
                }
            }

        } else {
            if (!TextUtils.isEmpty(content)) {
                if (content.startsWith("http://") || content.startsWith("https://")) {
                    SpannableString ss = new SpannableString(content);

                    ClickableSpan clickableSpan = new ClickableSpan() {
                        @Override
                        public void onClick(View view) {

                            Intent intent = new Intent();
                            intent.setAction(Intent.ACTION_VIEW);
                            intent.setData(Uri.parse(content));
                            // The intent starts only when the given context is an Activity;
                            // otherwise the tap does nothing.
                            if (context != null && context instanceof Activity){
                                context.startActivity(intent);
                            }
                        }

                        @Override
                        public void updateDrawState(TextPaint ds) {
                            super.updateDrawState(ds);
                            ds.setColor(getResources().getColor(R.color.colorPrimary));
                            ds.setUnderlineText(false);
                        }
                    };
                    ss.setSpan(clickableSpan, 0, content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    mContent.setMovementMethod(LinkMovementMethod.getInstance());
                    mContent.setText(new SpannedString(ss));
                } else {
                    mContent.setText(content);
                }
            } else {
                // A null or empty content clears the text.
                mContent.setText(content);
            }
        }


    }

    /**
     * 设置观众基本信息
     *
     * @param visitorDetailInfo
     */
    public void setVisitorData(VisitorDetailInfo visitorDetailInfo) {
        if (visitorDetailInfo == null) {
            return;
        }
        VisitorShowValueData showValueData = visitorDetailInfo.getShowValue();
        if (showValueData == null) {
            return;
        }
        mTitle.setText(String.format("%s: ", showValueData.getTitle()));
        // Visitor content is shown as plain text, with no link or email handling.
        mContent.setText(showValueData.getContent());
    }

}
