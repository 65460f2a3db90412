/*
 * Renders the meeting schedule as an expandable list of date headers, each followed by that day's
 * meetings. The sectioned base class asks this adapter to inflate and bind group and child views.
 * Both kinds use MeetingChildViewHolder; binding casts group data to day beans and child data to
 * meeting beans. Taps on the collect and join controls go to one listener supplied by the caller,
 * which reads the positions and ids stored as view tags. After the caller flips a meeting's
 * collection or join state through findChildIndex or reverseJoinState2, the list refreshes from
 * the changed data.
 */
package com.brivomex.imaster.exhibit.meeting.adapter;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.brivomex.imaster.baselib.utils.JsonUtils;
import com.brivomex.imaster.baselib.utils.LogUtils;
import com.brivomex.imaster.baselib.utils.StringUtils;
import com.brivomex.imaster.baselib.utils.ThemeUtils;
import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.base.App;
import com.brivomex.imaster.exhibit.config.AppConfigManager;
import com.brivomex.imaster.exhibit.index.section.adapter.SectionedAdapter;
import com.brivomex.imaster.exhibit.index.section.entity.ExpandableWrapper;
import com.brivomex.imaster.exhibit.index.section.holder.SectionViewHolder;
import com.brivomex.imaster.exhibit.model.response.MeetingResponse;
import com.brivomex.imaster.exhibit.utils.AppConstants;
import com.brivomex.imaster.exhibit.utils.DateUtils;
import com.brivomex.imaster.exhibit.utils.DensityUtils;
import com.brivomex.imaster.exhibit.utils.GlideCircleTransform;
import com.liu.languagelib.LanguageUtils;

import java.util.List;

public class MeetingGroupAdapter extends SectionedAdapter {

    private LayoutInflater inflater;
    private final GlideCircleTransform circleTransform;
    /**
     * Context given at construction, used for resources, Glide loads and opening live details
     * during binding.
     */
    private Context context3;
    /**
     * Receives forwarded taps from the collect and join controls; when null, those taps do
     * nothing.
     */
    private View.OnClickListener clickListener;

    public MeetingGroupAdapter(Context context, List<ExpandableWrapper> dataList, View.OnClickListener clickListener) {
        super(context, dataList);
        inflater = LayoutInflater.from(context);
        this.context3 = context;
        this.clickListener = clickListener;
        // One circle crop shared by every speaker image this adapter loads.
        circleTransform = new GlideCircleTransform(App.getInstance().getApplicationContext());
    }

    // Toggles the collection state of the given child and refreshes the list.
    public void findChildIndex(int groupPosi, int childPosi){
        // Logs the child as JSON under the mdev tag before and after the toggle, so the change can
        // be compared in debug output; both positions must be in range for the wrapper lookup.
        LogUtils.debugTagged("mdev","dddddd str " + JsonUtils.toJson(((ExpandableWrapper) getGroups().get(groupPosi)).getChild(childPosi)));
        MeetingResponse.DataListBean.ListDayBean.ListBean obj =  (MeetingResponse.DataListBean.ListDayBean.ListBean)((ExpandableWrapper) getGroups().get(groupPosi)).getChild(childPosi);
        // Changes the bean held in the adapter's own data, so refresh() redraws the new state
        // without fetching anything.
        obj.reverseCollectionState();
        LogUtils.debugTagged("mdev","dddddd end " + JsonUtils.toJson(((ExpandableWrapper) getGroups().get(groupPosi)).getChild(childPosi)));
        refresh();
    }

    /**
     * Same steps as findChildIndex, but flips the meeting's join state instead of its collection
     * state.
     */
    public void reverseJoinState2(int groupPosi, int childPosi){
        LogUtils.debugTagged("mdev","dddddd str " + JsonUtils.toJson(((ExpandableWrapper) getGroups().get(groupPosi)).getChild(childPosi)));
        MeetingResponse.DataListBean.ListDayBean.ListBean obj =  (MeetingResponse.DataListBean.ListDayBean.ListBean)((ExpandableWrapper) getGroups().get(groupPosi)).getChild(childPosi);
        obj.reverseJoinState();
        LogUtils.debugTagged("mdev","dddddd end " + JsonUtils.toJson(((ExpandableWrapper) getGroups().get(groupPosi)).getChild(childPosi)));
        refresh();
    }

    @Override
    public boolean isMultiExpand() {
        return true;
    }

    @Override
    public View createGroupView(ViewGroup parent) {
        return inflater.inflate(R.layout.layout_meeting_item_date, parent, false);
    }

    @Override
    public View createChildView(ViewGroup parent) {
        return inflater.inflate(R.layout.layout_meeting_item, parent, false);
    }

    /**
     * Used for every view type, so group rows also get a MeetingChildViewHolder; bindGroupView
     * relies on this when it casts the holder.
     */
    public MeetingChildViewHolder createChildViewHolder(Context context, View parent, int viewType) {
        return new MeetingChildViewHolder(context, parent, viewType);
    }

    @Override
    public SectionViewHolder createViewHolder(Context context, View parent, int viewType) {
        return createChildViewHolder(context, parent, viewType);
    }

    @Override
    public void bindChildView(SectionViewHolder holder, int groupPosi, int childPosi, int dataPosi, Object object) {
        MeetingResponse.DataListBean.ListDayBean.ListBean data = (MeetingResponse.DataListBean.ListDayBean.ListBean) object;

        bindChildContent((MeetingChildViewHolder) holder, groupPosi, childPosi, dataPosi, data);

    }

    @Override
    public void bindGroupView(SectionViewHolder holder, int dataPosi, int groupPosi, Object object) {
        // Group items must be day beans; the holder cast holds because createViewHolder builds
        // only MeetingChildViewHolder.
        MeetingResponse.DataListBean.ListDayBean data = (MeetingResponse.DataListBean.ListDayBean) object;

        bindGroupContent((MeetingChildViewHolder) holder, dataPosi, groupPosi, data);
    }

    public void bindGroupContent(MeetingChildViewHolder holder, int dataPosi, int groupPosi, MeetingResponse.DataListBean.ListDayBean data) {
        com.zhy.autolayout.utils.AutoUtils.auto(holder.rootView);

        // Copies the theme drawable through its constant state and mutates the copy, so setting
        // shape and corners here leaves the shared theme drawable unchanged. The theme drawable
        // must be a GradientDrawable or this cast throws.
        GradientDrawable bgMeeting = (GradientDrawable) ThemeUtils.getThemeDrawable().getConstantState().newDrawable().mutate();
        bgMeeting.setShape(GradientDrawable.RECTANGLE);
        // Radii come as x/y pairs for top-left, top-right, bottom-right and bottom-left, so only
        // the two top corners are rounded, by 40 pixels each.
        bgMeeting.setCornerRadii(new float[]{40, 40, 40, 40, 0, 0, 0, 0});
        holder.topLine.setBackground(bgMeeting);

        try {
            // Formats the day as two-digit month, a dot and two-digit day, then appends the
            // weekday text. A parse failure is only printed and leaves whatever text the recycled
            // view already had.
            String date = DateUtils.formatDate(DateUtils.parseDate(data.getDateDay()), "MM.dd");
            String weekStr = DateUtils.getWeekDay(DateUtils.parseDate(data.getDateDay()));
            holder.dateText.setText(date + " " + weekStr);
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    public void bindChildContent(MeetingChildViewHolder holder, int groupPosi, int childPosi, int dataPosi, MeetingResponse.DataListBean.ListDayBean.ListBean data) {
        // Logs the whole meeting bean as JSON under the mdev tag on every bind.
        LogUtils.debugTagged("mdev","childData: " + JsonUtils.toJson(data));
        // Only the speaker name follows the app language; the theme, introduction, language and
        // address rows show both Chinese and English, with null values shown as empty text.
        holder.speakerText.setText(LanguageUtils.isChinese(holder.itemView.getContext()) ? StringUtils.nullToEmpty(data.getCnSpeaker()) : StringUtils.nullToEmpty(data.getEnSpeaker()));
        holder.activeNameCnText.setText(StringUtils.nullToEmpty(data.getCnActivityTheme()));
        holder.activeNameEnText.setText(StringUtils.nullToEmpty(data.getEnActivityTheme()));
        holder.speakerDescCnText.setText(StringUtils.nullToEmpty(data.getCnSpeakerIntroduce()));
        holder.speakerDescEnText.setText(StringUtils.nullToEmpty(data.getEnSpeakerIntroduce()));
        holder.activeLanguageCnText.setText(StringUtils.nullToEmpty(data.getCnLanguageType()));
        holder.activeLanguageEnText.setText(StringUtils.nullToEmpty(data.getEnLanguageType()));
        holder.activeAddrCnText.setText(StringUtils.nullToEmpty(data.getCnAddress()));
        holder.activeAddrEnText.setText(StringUtils.nullToEmpty(data.getEnAddress()));
        // The participant count is formatted into the join text and then hidden on every bind, so
        // this list does not show it.
        holder.activeJoinText.setText(String.format(context3.getString(R.string.meeting_join_text), data.getParticipateNum()));
        holder.activeJoinText.setVisibility(View.GONE);


        // This pass gives state 2 the finished look and every other value the unfinished look. The
        // chain below then sets states 0, 1 and 2 again, so only values outside 0 to 2 keep the
        // result of this pass.
        if (data.getActivityDateState() == 2) {
            holder.stateText.setText(context3.getString(R.string.meeting_finish));
            holder.stateText.setTextColor(ContextCompat.getColor(context3, R.color.colorInvaild));
            holder.stateText.setBackground(ContextCompat.getDrawable(context3, R.drawable.meeting_state_finish));
        } else {
            holder.stateText.setText(context3.getString(R.string.meeting_unfinish));
            holder.stateText.setTextColor(ContextCompat.getColor(context3, R.color.color_FF4A76));
            holder.stateText.setBackground(ContextCompat.getDrawable(context3, R.drawable.meeting_state_unfinish));
        }

        if (data.getActivityDateState() == 2) {
            holder.stateText.setText(context3.getString(R.string.meeting_finish));
            holder.stateText.setTextColor(ContextCompat.getColor(context3, R.color.colorInvaild));
            holder.stateText.setBackground(ContextCompat.getDrawable(context3, R.drawable.meeting_state_finish));
        } else if (data.getActivityDateState() == 1) {
            holder.stateText.setText(context3.getString(R.string.meeting_unfinish));
            holder.stateText.setTextColor(ContextCompat.getColor(context3, R.color.color_FF4A76));
            holder.stateText.setBackground(ContextCompat.getDrawable(context3, R.drawable.meeting_state_unfinish));
        }else if (data.getActivityDateState() == 0) {
            holder.stateText.setText(context3.getString(R.string.meeting_not_started));
            holder.stateText.setTextColor(ContextCompat.getColor(context3, R.color.colorInvaild));
            holder.stateText.setBackground(ContextCompat.getDrawable(context3, R.drawable.meeting_state_finish));
        }

        // Collection state 1 shows the filled collection icon in the theme color; any other value
        // shows the normal icon in the neutral color.
        if (data.getCollectionState() == 1) {
            holder.collectionIcon.setText(context3.getString(R.string.icon_mine_collection));
            holder.collectionIcon.setTextColor(ThemeUtils.getThemeColor());
        } else {
            holder.collectionIcon.setText(context3.getString(R.string.icon_mine_collection_normal));
            holder.collectionIcon.setTextColor(ContextCompat.getColor(context3, R.color.color6E7580));
        }

        // Shows start and end as hours and minutes joined by a dash, e.g. 09:30-11:00. If either
        // date is null or fails to parse, the time text is left as it was.
        if (data.getActivityStartDate() != null && data.getActivityEndDate() != null) {
            try {
                String start = DateUtils.formatDate(DateUtils.parseDate(data.getActivityStartDate()), "HH:mm");
                String end = DateUtils.formatDate(DateUtils.parseDate(data.getActivityEndDate()), "HH:mm");
                holder.timeText.setText(String.format("%s-%s", StringUtils.nullToEmpty(start), StringUtils.nullToEmpty(end)));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Speaker photo, circle-cropped, with the default user icon while loading or on error.
        Glide.with(context3).load(data.getSpeakerImg()).dontAnimate().placeholder(R.drawable.default_user_icon).error(R.drawable.default_user_icon).transform(circleTransform)
                .into(holder.speakerImage);

        // These tags tell the shared listener which meeting and which list slot a tap came from,
        // since the listener receives only the view.
        holder.joinLayout.setTag(R.id.activity_id, data.getId());
        holder.joinLayout.setTag(R.id.activity_type, data.getActivityType());
        holder.joinLayout.setTag(R.id.group_position, groupPosi);
        holder.joinLayout.setTag(R.id.child_position, childPosi);
        holder.joinLayout.setTag(R.id.position, dataPosi);
        holder.collectionLayout.setTag(R.id.position, dataPosi);
        holder.collectionLayout.setTag(R.id.group_position, groupPosi);
        holder.collectionLayout.setTag(R.id.child_position, childPosi);
        holder.collectionLayout.setTag(R.id.activity_id, data.getId());
        // Holds the operation to send: 0 (cancel) when the meeting is collected (state 1), 1 (collect)
        // otherwise.
        holder.collectionLayout.setTag(R.id.activity_type, data.getCollectionState() == 1?0:1);

        // Collection taps are forwarded whenever a listener exists, whatever the meeting's
        // availability.
        holder.collectionLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null)
                    clickListener.onClick(v);
            }
        });

        // Unavailable meetings get a solid background in the invalid color instead of the primary
        // theme drawable; the listener below also ignores their taps.
        if (!data.isAvailable()) {
            holder.joinLayout.setBackground(ThemeUtils.createSolidDrawable(App.getInstance(), ContextCompat.getColor(context3, R.color.colorInvaild)));
        }else {
            holder.joinLayout.setBackground(ThemeUtils.createPrimaryDrawable(App.getInstance()));
        }

        holder.joinLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Availability is checked at tap time against the bean captured for this bind.
                if (clickListener != null && data.isAvailable()) {
                    clickListener.onClick(v);
                }
            }
        });

        // Pill-shaped outline in the theme color: radius 100 rounds the ends, and the 0.6dp stroke
        // is converted to pixels.
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(ContextCompat.getColor(context3, R.color.white));
        drawable.setGradientType(GradientDrawable.RECTANGLE);
        drawable.setCornerRadius(100);
        drawable.setStroke(DensityUtils.dp2px(context3, 0.6f), ThemeUtils.getThemeColor());
        holder.liveText.setBackground(drawable);
        holder.liveText.setTextColor(ThemeUtils.getThemeColor());

        // The live badge is made INVISIBLE, keeping its space, when AppConstants.isDebug is set or
        // judgeLive is nonzero. Otherwise it carries the live id as its tag and shows the online
        // text for live state 2, the replay text for 3, and the coming-soon text for any other
        // value.
        if (AppConstants.isDebug || data.getJudgeLive() != 0) {
            holder.liveText.setVisibility(View.INVISIBLE);
        } else {
            holder.liveText.setTag(data.getLiveId());
            holder.liveText.setVisibility(View.VISIBLE);
            if (data.getLiveState() == 2) {
                holder.liveText.setText(context3.getString(R.string.live_online));
            }else  if (data.getLiveState() == 3) {
                holder.liveText.setText(context3.getString(R.string.live_replay));
            } else {
                holder.liveText.setText(context3.getString(R.string.live_soon));
            }
        }

        // The listener is set even when the badge is hidden. A missing or non-integer tag makes
        // the cast throw, which is caught and printed, so the tap does nothing.
        holder.liveText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    int id = (int) v.getTag();
                    AppConfigManager.openLiveDetail(context3,id,false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // A new layout manager and IconAdapter are created on every bind, replacing the ones left
        // by the previous meeting shown in this recycled row.
        holder.iconList.setLayoutManager(
                new LinearLayoutManager(context3, LinearLayoutManager.HORIZONTAL, false));
        IconAdapter iadapter = new IconAdapter(data.getParticipateList());
        holder.iconList.setAdapter(iadapter);

    }


}
