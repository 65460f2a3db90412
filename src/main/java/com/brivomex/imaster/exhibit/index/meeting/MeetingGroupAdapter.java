/*
 * Shows meetings as expandable sections: each group is a MeetingResponse.DataListBean shown by its
 * activity type, and each child is one day (ListDayBean) whose meetings appear in a nested
 * RecyclerView driven by MeetingTimeAdapter. SectionedAdapter calls the create and bind overrides
 * here, which cast the untyped group and child objects to those bean types and pass them to
 * bindMeetingTitle and bindMeetingDate. Groups and children share one holder class,
 * MeetingGroupViewHolder. Whether a day's meetings are shown is read from that day's own isExpend
 * flag at bind time.
 */
package com.brivomex.imaster.exhibit.index.meeting;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.brivomex.imaster.baselib.utils.JsonUtils;
import com.brivomex.imaster.baselib.utils.LogUtils;
import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.base.App;
import com.brivomex.imaster.exhibit.index.section.adapter.SectionedAdapter;
import com.brivomex.imaster.exhibit.index.section.holder.SectionViewHolder;
import com.brivomex.imaster.exhibit.model.response.MeetingResponse;
import com.brivomex.imaster.exhibit.utils.DateUtils;
import com.liu.languagelib.LanguageUtils;

import java.util.List;

public class MeetingGroupAdapter extends SectionedAdapter {
     private LayoutInflater inflater;
     /**
      * Kept so bindMeetingDate can build the nested list's layout manager and divider with the
      * context the adapter was created with.
      */
     private Context context2;

     public MeetingGroupAdapter(Context context, List dataList) {
          super(context, dataList);
          inflater = LayoutInflater.from(context);
          this.context2 = context;
     }

     @Override
     public boolean isMultiExpand() {
          return true;
     }

     @Override
     public View createGroupView(ViewGroup parentView) {
          return inflater.inflate(R.layout.layout_index_meeting_item_title, parentView, false);
     }

     @Override
     public View createChildView(ViewGroup parentView) {
          return inflater.inflate(R.layout.layout_index_meeting_item_date, parentView, false);
     }

     @Override
     public SectionViewHolder createViewHolder(Context context, View itemView, int viewType) {
          // Groups and children both get a MeetingGroupViewHolder, whatever viewType is.
          return createHolder(context, itemView, viewType);
     }

     @Override
     public void bindChildView(SectionViewHolder holder, int parentPosition, int position, int i2, Object child) {
          // The child must be a ListDayBean and the holder a MeetingGroupViewHolder, or the cast
          // throws ClassCastException; i2 is passed on as nestedPosition.
          bindMeetingDate((MeetingGroupViewHolder) holder, parentPosition, position, i2, (MeetingResponse.DataListBean.ListDayBean)child);
     }

     @Override
     public void bindGroupView(SectionViewHolder holder, int parentPosition, int position, Object group) {
          bindMeetingTitle((MeetingGroupViewHolder) holder, parentPosition, position, (MeetingResponse.DataListBean)group);
     }

     public void bindMeetingTitle(MeetingGroupViewHolder mpvHolder, int parentPosition, int position, MeetingResponse.DataListBean data){
          // Chooses the title by the app-wide language check: the Chinese activity type when it
          // reports Chinese, the English one otherwise.
          mpvHolder.titleView.setText(LanguageUtils.isChinese( App.getInstance()) ? data.getCnActivityType() : data.getEnActivityType());

     }

     public void bindMeetingDate(MeetingGroupViewHolder mpvHolder, int parentPosition, int position, int nestedPosition, MeetingResponse.DataListBean.ListDayBean data){
          // A null date, or one that fails to parse, leaves whatever text the reused holder
          // already showed.
          if (data.getDateDay() != null){
               try {
                    mpvHolder.nameView.setText(DateUtils.format(DateUtils.parse(data.getDateDay()), "yyyy/MM/dd"));
               } catch (Exception e){
                    e.printStackTrace();
               }
          }

          // A fresh vertical layout manager is set on each bind, replacing the one from the
          // holder's previous bind.
          LinearLayoutManager linearLayoutManager =  new LinearLayoutManager(context2);
          linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
          mpvHolder.pavilionList.setLayoutManager(linearLayoutManager);
          // 复用的 ViewHolder 只添加一次分割线
          if (mpvHolder.pavilionList.getItemDecorationCount() == 0) {
               DividerItemDecoration divider = new DividerItemDecoration(context2, DividerItemDecoration.VERTICAL);
               Drawable dividerDrawable = ContextCompat.getDrawable(App.getInstance(), R.drawable.rv_divider);
               divider.setDrawable(dividerDrawable);
               mpvHolder.pavilionList.addItemDecoration(divider);
          }


          if (data.isExpend()){
               LogUtils.debugTagged("lyl","childData: " + JsonUtils.toJson(data.getList()));
               // Uses the one-argument constructor, so showDate is false and the nested rows skip
               // the date header block in MeetingTimeAdapter.bindItem.
               MeetingTimeAdapter adapter = new MeetingTimeAdapter(data.getList());
               mpvHolder.pavilionList.setAdapter(adapter);
               mpvHolder.pavilionList.setVisibility(View.VISIBLE);
               mpvHolder.expandView.setText(App.getInstance().getText(R.string.text_meeting_close));
          } else {
               // Only hides the list; an adapter set by an earlier expanded bind stays attached.
               mpvHolder.pavilionList.setVisibility(View.GONE);
               mpvHolder.expandView.setText(App.getInstance().getText(R.string.text_meeting_expend));
          }
     }

     public MeetingGroupViewHolder createHolder(Context context, View itemView, int viewType){
          return new MeetingGroupViewHolder(context, itemView, viewType);
     }
}
