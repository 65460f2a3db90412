/*
 * Holds the views of both the group title layout and the day layout used by MeetingGroupAdapter,
 * looking each up once by id in the constructor.
 */
package com.brivomex.imaster.exhibit.index.meeting;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.index.section.holder.SectionViewHolder;
import com.brivomex.imaster.exhibit.widget.IconFontTextView;
import com.zhy.autolayout.AutoRelativeLayout;

public class MeetingGroupViewHolder extends SectionViewHolder {
     public TextView nameView;//日期
     public IconFontTextView titleIcon;//标题图标
     public TextView titleView;//标题名称
     public RecyclerView pavilionList;
     public AutoRelativeLayout groupLayout;
     public TextView expandView;//展开与折叠


     /**
      * findViewById returns null for ids absent from the inflated layout, so which fields are set
      * depends on whether this holder wraps a group or a child view.
      */
     public MeetingGroupViewHolder(Context context, View itemView, int viewType) {
          super(context, itemView, viewType);
          nameView = itemView.findViewById(R.id.tv_name);
          titleIcon = itemView.findViewById(R.id.iftv_meeting_title);
          titleView = itemView.findViewById(R.id.tv_title);
          pavilionList = itemView.findViewById(R.id.rv_pavilion_container);
          groupLayout = itemView.findViewById(R.id.group);
          expandView = itemView.findViewById(R.id.tv_expend);
     }

     @Override
     public int getGroupLayoutId() {
          // Both overrides return view ids inside the item, not layout resources: the group
          // container here and the expand/collapse label below.
          return R.id.group;
     }

     @Override
     public int getChildLayoutId() {
          return R.id.tv_expend;
     }
}
