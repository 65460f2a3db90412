/*
 * Fills each visitor row of the list_item_main_visitor layout from a VisitorListData: name,
 * company, post, avatar, first two labels, match degree, and the bookmark, invite and message
 * states. The list widget calls convert for each visible row, and convert passes the work to
 * convertItem. The icon font, circular avatar transform and two config flags are loaded once in
 * the constructor and reused for every row. Clicks on the action views are registered as child
 * clicks, so whoever listens on the adapter handles them. Row selection for batch actions appears
 * only when the adapter's context is a BusinessActivity, and the choice is stored back in the
 * item's select flag.
 */
package com.brivomex.imaster.exhibit.staff.visitor.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brivomex.imaster.baselib.utils.JsonUtils;
import com.brivomex.imaster.baselib.utils.ListUtils;
import com.brivomex.imaster.baselib.utils.LogUtils;
import com.brivomex.imaster.baselib.utils.StringUtils;
import com.brivomex.imaster.baselib.utils.ThemeUtils;
import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.base.App;
import com.brivomex.imaster.exhibit.config.AppConfigManager;
import com.brivomex.imaster.exhibit.index.view.BusinessActivity;
import com.brivomex.imaster.exhibit.model.response.VisitorListData;
import com.brivomex.imaster.exhibit.utils.GlideCircleTransform;
import com.brivomex.imaster.exhibit.widget.IconFontTextView;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.List;

public class VisitorAdapter extends BaseQuickAdapter<VisitorListData, BaseViewHolder> {

    private boolean imEnabled;
    private boolean invitationManageEnabled;
    /**
     * Set by the screen when a list header is shown, and it decides whether the first row needs
     * its own top spacer.
     */
    private boolean headerVisible;

    private Context context;

    private final Typeface iconTypeface;
    private final GlideCircleTransform avatarTransform;

    @Override
    protected void convert(BaseViewHolder helper, VisitorListData item) {
        convertItem(helper, item);
    }

    public VisitorAdapter(Context context, List<VisitorListData> data) {
        super(R.layout.list_item_main_visitor, data);
        this.context = context;
        // Created once here so all rows share one typeface instance instead of loading the font
        // asset per bind.
        iconTypeface = Typeface.createFromAsset(this.context.getAssets(), "iconfont.ttf");
        imEnabled = AppConfigManager.isImEnabled();
        invitationManageEnabled = AppConfigManager.isInvitationManageEnabled();
        avatarTransform = new GlideCircleTransform(App.getInstance().getApplicationContext());
    }

    public void setHeaderVisible(boolean headerVisible) {
        this.headerVisible = headerVisible;
    }

    protected void convertItem(BaseViewHolder helper, final VisitorListData data) {
        // The spacer shows only at adapter position 0 when no header is present, giving the first
        // row top space. Every other row hides it, which also resets recycled views.
        if (helper.getAdapterPosition() == 0 && !headerVisible) {
            helper.getView(R.id.space).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.space).setVisibility(View.GONE);
        }
        LogUtils.debug("visitorItem:" + JsonUtils.toJson(data) + "\n" + data.getMatchingDegree());

        AutoLinearLayout labelContainer = helper.getView(R.id.ll_label_root);
        List<Pair<String, List<String>>> allLabels = data.getAllLabels();
        // Only the first label group's first two entries are shown; see showLabels.
        showLabels(helper.getView(R.id.tv_first_label), helper.getView(R.id.tv_second_label), allLabels);

        String logoPath = data.getHeadImage();
        String visitorCompany = data.getCorporateName();
        // These ids are reported through the adapter's item child click listener. tv_third_label,
        // the match-degree tag, is clickable too.
        helper.setText(R.id.tv_zsname_vip, StringUtils.nullToEmpty(data.getVisitorName()))
                .setText(R.id.tv_corporatename_vip, StringUtils.nullToEmpty(visitorCompany))
                .setText(R.id.tv_visitor_post_title, StringUtils.nullToEmpty(data.getPost()))

                .addOnClickListener(R.id.ll_exhibitor_item_invite)
                .addOnClickListener(R.id.ll_exhibitor_item_client_pool)
                .addOnClickListener(R.id.rl_collection)
                .addOnClickListener(R.id.ll_exhibitor_item_im)
                .addOnClickListener(R.id.tv_exhibitor_item_call)
                .addOnClickListener(R.id.tv_third_label);

        helper.getView(R.id.tv_exhibitor_item_call).setBackground(ThemeUtils.createPrimaryDrawable(App.getInstance()));

        // Placeholder and error use the same default icon, so a row with a null or broken
        // headImage still shows the default avatar.
        Glide.with(context).load(logoPath).dontAnimate()
                .placeholder(R.drawable.default_user_icon)
                .error(R.drawable.default_user_icon)
                .transform(avatarTransform)
                .into((ImageView) helper.getView(R.id.img_logo_vip));

        TextView collectionIcon = helper.getView(R.id.iftv_collection);
        // A bookmarked visitor gets the filled icon in the theme colour, otherwise the outline
        // icon in grey. Both branches set text and colour, so a recycled row never keeps the
        // previous row's state.
        if (data.getCollected()) {
            collectionIcon.setText(helper.itemView.getContext().getString(R.string.icon_mine_collection));
            collectionIcon.setTextColor(ThemeUtils.getThemeColor());
        } else {
            collectionIcon.setText(helper.itemView.getContext().getString(R.string.icon_mine_collection_normal));
            collectionIcon.setTextColor(ContextCompat.getColor(helper.itemView.getContext(), R.color.color6E7580));
        }

        IconFontTextView inviteItemIcon = helper.getView(R.id.iv_exhibitor_item_invite);
        TextView inviteItemText = helper.getView(R.id.tv_exhibitor_item_invite);
        TextView callInviteButton = helper.getView(R.id.tv_exhibitor_item_call);
        callInviteButton.setText(context.getString(R.string.exhibitor_item_invitation_now));
        // An already invited visitor gets a greyed invite icon, label and button background. The
        // button text stays the same in both cases.
        if (data.isInvite()) {
            inviteItemIcon.setTextColor(ContextCompat.getColor(App.getInstance(), R.color.colorInvaild));
            inviteItemText.setTextColor(ContextCompat.getColor(App.getInstance(), R.color.colorInvaild));
            callInviteButton.setBackground(ContextCompat.getDrawable(App.getInstance(), R.drawable.invite_submit_bg_invalid));
        } else {
            inviteItemIcon.setTextColor(ContextCompat.getColor(App.getInstance(), R.color.color_home_tool_bar_text));
            inviteItemText.setTextColor(ContextCompat.getColor(App.getInstance(), R.color.colorA9AFB8));
            callInviteButton.setBackground(ThemeUtils.createPrimaryDrawable(context));
        }

        IconFontTextView imItemIcon = helper.getView(R.id.iv_exhibitor_item_im);
        TextView imItemText = helper.getView(R.id.tv_exhibitor_item_im);
        // Uses the same greying as the invite action, driven by the item's disableIm flag.
        if (data.disableIm()) {
            imItemIcon.setTextColor(ContextCompat.getColor(App.getInstance(), R.color.colorInvaild));
            imItemText.setTextColor(ContextCompat.getColor(App.getInstance(), R.color.colorInvaild));
        } else {
            imItemIcon.setTextColor(ContextCompat.getColor(App.getInstance(), R.color.color_home_tool_bar_text));
            imItemText.setTextColor(ContextCompat.getColor(App.getInstance(), R.color.colorA9AFB8));
        }

        // For example, a matching degree of "85%" shows "85%", a space and the tag-match string,
        // while an empty or null value hides the tag.
        if (!TextUtils.isEmpty(data.getMatchingDegree())) {
            ((TextView) helper.getView(R.id.tv_third_label)).setText(data.getMatchingDegree() + " " + context.getString(R.string.string_tag_match));
            helper.getView(R.id.tv_third_label).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.tv_third_label).setVisibility(View.GONE);
        }

        helper.getView(R.id.tv_exhibition_name).setVisibility(View.GONE);

        // The checkbox is set up only for BusinessActivity, and other contexts leave it as the
        // layout defines it.
        if (context instanceof BusinessActivity) {
            final CheckBox checkBox = helper.getView(R.id.cb_check);
            checkBox.setVisibility(View.VISIBLE);
            checkBox.setTypeface(iconTypeface);
            // The listener is attached before setChecked below. A change in checked state then
            // redraws the icon glyph and colour and writes the choice into data through setSelect.
            checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
                if (isChecked) {
                    checkBox.setText(context.getString(R.string.icon_button_correct_number));
                    checkBox.setTextColor(ThemeUtils.getThemeColor());
                    data.setSelect(true);
                } else {
                    checkBox.setTextColor(ContextCompat.getColor(context, R.color.colorInvaild));
                    checkBox.setText(context.getString(R.string.icon_check_box_normal));
                    data.setSelect(false);

                }
            });


            // Restores the stored selection on each bind. The listener is replaced first, so it
            // updates this row's item rather than the one the view last held.
            if (data.isSelect()) {
                checkBox.setChecked(true);
            } else {
                checkBox.setChecked(false);
            }

        }

    }

    /**
     * Hides both labels first, then shows up to two entries from the first pair's list and ignores
     * later pairs and entries. For example, ["A","B","C"] shows A and B, and ["A"] shows only A. A
     * null or empty list at either level leaves both hidden.
     */
    private void showLabels(TextView tvFirstLabel, TextView tvSecondLabel, List<Pair<String, List<String>>> labels) {
        tvFirstLabel.setVisibility(View.GONE);
        tvSecondLabel.setVisibility(View.GONE);
        if (ListUtils.isEmpty(labels)) {
            return;
        }
        if (labels.size() <= 0) {
            return;
        }
        List<String> subLabels = labels.get(0).second;
        if (ListUtils.isEmpty(subLabels)) {
            return;
        }
        if (subLabels.size() > 1) {
            tvFirstLabel.setText(StringUtils.nullToEmpty(subLabels.get(0)));
            tvSecondLabel.setText(StringUtils.nullToEmpty(subLabels.get(1)));
            tvFirstLabel.setVisibility(View.VISIBLE);
            tvSecondLabel.setVisibility(View.VISIBLE);
        } else if (subLabels.size() > 0) {
            tvFirstLabel.setText(StringUtils.nullToEmpty(subLabels.get(0)));
            tvFirstLabel.setVisibility(View.VISIBLE);
            tvSecondLabel.setVisibility(View.GONE);
        } else {
            tvFirstLabel.setVisibility(View.GONE);
            tvSecondLabel.setVisibility(View.GONE);
        }
    }
}
