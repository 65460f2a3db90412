/*
 * Holds the view references of a meeting list row, each looked up once by id when the holder is
 * built so binding code can set them directly. The same holder class serves both the date header
 * rows and the meeting rows. The two layout-id methods tell the section base class which container
 * belongs to each kind. Ids absent from the inflated layout leave the matching field null, so
 * header binding should touch only the header's own views.
 */
package com.brivomex.imaster.exhibit.meeting.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.index.section.holder.SectionViewHolder;
import com.brivomex.imaster.exhibit.widget.IconFontTextView;

public class MeetingChildViewHolder extends SectionViewHolder {

    public View rootView;
    public TextView dateText;
    public IconFontTextView titleIcon;
    public IconFontTextView collectionIcon;
    public TextView titleText;
    public RecyclerView iconList;
    public ImageView speakerImage;
    public TextView speakerText;
    public TextView stateText;
    public TextView timeText;
    public TextView activeNameCnText;
    public TextView activeNameEnText;
    public TextView speakerDescCnText;
    public TextView speakerDescEnText;
    public TextView activeLanguageCnText;
    public TextView activeLanguageEnText;
    public TextView activeAddrCnText;
    public TextView activeAddrEnText;
    public TextView activeJoinText;
    public RelativeLayout collectionLayout;
    public TextView joinLayout;
    public TextView liveText;
    public View topLine;

    public MeetingChildViewHolder(Context context, View itemView, int viewType) {
        super(context, itemView, viewType);
        // Kept so header binding can apply auto-layout scaling to the whole row.
        rootView = itemView;
        dateText = (TextView) itemView.findViewById(R.id.tv_date);
        titleIcon = (IconFontTextView) itemView.findViewById(R.id.iftv_meeting_title);
        collectionIcon = (IconFontTextView) itemView.findViewById(R.id.iftv_collection);
        titleText = (TextView) itemView.findViewById(R.id.tv_title);
        // Hosts the horizontal strip of participant icons, filled by an IconAdapter on each bind.
        iconList = (RecyclerView) itemView.findViewById(R.id.rv_icon);
        speakerImage = (ImageView) itemView.findViewById(R.id.iv_speaker);
        speakerText = (TextView) itemView.findViewById(R.id.tv_speaker);
        stateText = (TextView) itemView.findViewById(R.id.tv_state);
        timeText = (TextView) itemView.findViewById(R.id.tv_time);
        activeNameCnText = (TextView) itemView.findViewById(R.id.tv_active_name_cn);
        activeNameEnText = (TextView) itemView.findViewById(R.id.tv_active_name_en);
        speakerDescCnText = (TextView) itemView.findViewById(R.id.tv_speaker_desc_cn);
        speakerDescEnText = (TextView) itemView.findViewById(R.id.tv_speaker_desc_en);
        activeLanguageCnText = (TextView) itemView.findViewById(R.id.tv_active_language_cn);
        activeLanguageEnText = (TextView) itemView.findViewById(R.id.tv_active_language_en);
        activeAddrCnText = (TextView) itemView.findViewById(R.id.tv_active_addr_cn);
        activeAddrEnText = (TextView) itemView.findViewById(R.id.tv_active_addr_en);
        activeJoinText = (TextView) itemView.findViewById(R.id.tv_active_join);
        collectionLayout = (RelativeLayout) itemView.findViewById(R.id.rl_collection);
        // Typed as a TextView; it serves as the join button and carries the tags the shared click
        // listener reads.
        joinLayout = (TextView) itemView.findViewById(R.id.tv_join);
        liveText = (TextView) itemView.findViewById(R.id.tv_live);
        topLine = itemView.findViewById(R.id.v_top_line);
    }

    @Override
    public int getGroupLayoutId() {
        return R.id.ll_date;
    }

    @Override
    public int getChildLayoutId() {
        return R.id.ll_meeting_item;
    }
}
