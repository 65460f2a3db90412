/*
 * Binds one meeting per row inside a day of the meeting list: time range, bilingual theme and
 * address, speaker and language by locale, participant count, a meeting-state badge and a
 * live-stream badge. Rows can open an extra detail block through an arrow icon, open the meeting
 * detail screen on tap, and open a live page from the live badge. With showDate set, each row
 * compares its start date with the row above it in the data list, so only the first row of each
 * day shows the date. bindItem does all the work; convert only casts each item to ListBean.
 */
package com.brivomex.imaster.exhibit.index.meeting;

import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseViewHolder;
import com.brivomex.imaster.baselib.utils.LogUtils;
import com.brivomex.imaster.baselib.utils.StringUtils;
import com.brivomex.imaster.baselib.utils.ThemeUtils;
import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.config.AppConfigManager;
import com.brivomex.imaster.exhibit.meeting.MeetingGrouper;
import com.brivomex.imaster.exhibit.meeting.view.MeetingDetailActivity;
import com.brivomex.imaster.exhibit.mine.manageinvite.adapter.BaseAutoQuickAdapter;
import com.brivomex.imaster.exhibit.model.response.MeetingResponse;
import com.brivomex.imaster.exhibit.utils.AppConstants;
import com.brivomex.imaster.exhibit.utils.DateUtils;
import com.brivomex.imaster.exhibit.utils.analytics.AnalyticsTracker;
import com.liu.languagelib.LanguageUtils;

import java.util.ArrayList;
import java.util.List;

public class MeetingTimeAdapter extends BaseAutoQuickAdapter {

     /**
      * Date of the row above the one being bound, empty for the first row, so the first row of
      * each day shows its date and the rows after it with the same date hide theirs.
      */
     private String lastDate = "";
     /**
      * False unless set by the two-argument constructor; when false, binding never sets tv_date or
      * the visibility of the expand block and arrow.
      */
     private boolean showDate;

     @Override
     protected void convert(BaseViewHolder baseViewHolder, Object o) {
          // Every item in the list must be a ListBean or the cast throws.
          bindItem(baseViewHolder, (MeetingResponse.DataListBean.ListDayBean.ListBean) o);
     }

     public MeetingTimeAdapter(List data) {
          // Every row uses layout_index_meeting_item_time; showDate stays false here.
          super(R.layout.layout_index_meeting_item_time, data);
     }


     /**
      * @param showDate 是否显示时间
      */
     public MeetingTimeAdapter(List data, boolean showDate) {
          super(R.layout.layout_index_meeting_item_time, data);
          this.showDate = showDate;
     }

     /**
      * Clears the remembered date; each bind reads the date of the row above it again.
      */
     public void resetLastDate() {
          lastDate = "";
     }

     /**
      * Binds one meeting row. The date header compares the row with the row above it in the data,
      * so rows bound in any order, e.g. when scrolling back up, show the same headers.
      */
     protected void bindItem(BaseViewHolder holder, MeetingResponse.DataListBean.ListDayBean.ListBean bean) {

          try {
               // 设置时间菜单
               if (showDate){
                    holder.getView(R.id.itv_expend).setVisibility(View.GONE);
                    holder.getView(R.id.ll_active_expend).setVisibility(View.VISIBLE);
                    String curretn = DateUtils.format(DateUtils.parse(bean.getActivityStartDate()), "yyyy/MM/dd");
                    // The previous row is found by position in getData(), not by bind order, and
                    // indexOf uses equals, so it returns the first element equal to bean. For
                    // start dates on days A, A, B, rows 0 and 2 show their date and row 1 hides
                    // it.
                    int index = getData().indexOf(bean);
                    // Index 0, or -1 when bean is not in the data, gives an empty previous date,
                    // so that row always shows its header.
                    lastDate = index > 0 ? DateUtils.format(DateUtils.parse(((MeetingResponse.DataListBean.ListDayBean.ListBean) getData().get(index - 1)).getActivityStartDate()), "yyyy/MM/dd") : "";
                    LogUtils.debugTagged("lyl", "mmmmmmm mLastTitle:" + lastDate + " curretn:" + curretn);
                    if (!TextUtils.equals(lastDate, curretn)) {
                         holder.getView(R.id.tv_date).setVisibility(View.VISIBLE);
                         lastDate = curretn;
                         holder.setText(R.id.tv_date, curretn);
                    } else {
                         holder.getView(R.id.tv_date).setVisibility(View.GONE);
                    }
               }

          } catch (Exception e) {
               e.printStackTrace();
               holder.getView(R.id.tv_date).setVisibility(View.GONE);
          }

          // 设置时间点
          if (bean.getActivityStartDate() != null && bean.getActivityEndDate() != null) {
               try {
                    holder.setText(R.id.tv_time, String.format("%s-%s",
                            StringUtils.nullToEmpty(DateUtils.format(DateUtils.parse(bean.getActivityStartDate()), "HH:mm")),
                            StringUtils.nullToEmpty(DateUtils.format(DateUtils.parse(bean.getActivityEndDate()), "HH:mm"))));
               } catch (Exception e) {
                    e.printStackTrace();
               }
          }

          // A new oval tinted with the current theme color is built on each bind.
          GradientDrawable drawable = new GradientDrawable();//new 一个shape
          drawable.setShape(GradientDrawable.OVAL);//设置圆形
          drawable.setColor(ThemeUtils.getThemeColor());

          ImageView pic = (ImageView) holder.getView(R.id.iv_flag);
          pic.setImageDrawable(drawable);

          holder.setText(R.id.tv_active_name_cn, StringUtils.nullToEmpty(bean.getCnActivityTheme()));
          holder.setText(R.id.tv_active_name_en, StringUtils.nullToEmpty(bean.getEnActivityTheme()));
          holder.setText(R.id.tv_active_addr_cn, StringUtils.nullToEmpty(bean.getCnAddress()));
          holder.setText(R.id.tv_active_addr_en, StringUtils.nullToEmpty(bean.getEnAddress()));
          // Speaker and language are chosen by LanguageUtils.isChinese on the row's context, while
          // themes and addresses fill both the Chinese and English views.
          holder.setText(R.id.tv_active_speaker, LanguageUtils.isChinese(holder.itemView.getContext()) ? StringUtils.nullToEmpty(bean.getCnSpeaker()) : StringUtils.nullToEmpty(bean.getEnSpeaker()));
          holder.setText(R.id.tv_active_langurage, LanguageUtils.isChinese(holder.itemView.getContext()) ? StringUtils.nullToEmpty(bean.getCnLanguageType()) : StringUtils.nullToEmpty(bean.getEnLanguageType()));
          // participateNum is passed as the single format argument of the meeting_people string.
          holder.setText(R.id.tv_active_join, String.format(holder.itemView.getContext().getString(R.string.meeting_people), bean.getParticipateNum()));

          // Each bind resets the arrow to its collapsed icon and color; the listener below decides
          // by the current visibility of ll_active_expend, not by a stored flag.
          holder.setText(R.id.itv_expend, holder.itemView.getContext().getString(R.string.icon_arrow_down));
          holder.setTextColor(R.id.itv_expend, ContextCompat.getColor(holder.itemView.getContext(), R.color.colorInvaild));

          //2 已结束，1 未结束，0 未开始
          if (bean.getActivityDateState() == 2) {
               holder.setText(R.id.tv_meeting_state, holder.itemView.getContext().getString(R.string.meeting_finish));
               holder.setTextColor(R.id.tv_meeting_state, ContextCompat.getColor(holder.itemView.getContext(), R.color.colorInvaild));
               holder.getView(R.id.tv_meeting_state).setBackground(ContextCompat.getDrawable(holder.itemView.getContext(), R.drawable.meeting_state_finish));
          } else if (bean.getActivityDateState() == 1) {
               holder.setText(R.id.tv_meeting_state, holder.itemView.getContext().getString(R.string.meeting_unfinish));
               holder.setTextColor(R.id.tv_meeting_state, ContextCompat.getColor(holder.itemView.getContext(), R.color.color_FF4A76));
               holder.getView(R.id.tv_meeting_state).setBackground(ContextCompat.getDrawable(holder.itemView.getContext(), R.drawable.meeting_state_unfinish));
          } else if (bean.getActivityDateState() == 0) {
               holder.setText(R.id.tv_meeting_state, holder.itemView.getContext().getString(R.string.meeting_not_started));
               holder.setTextColor(R.id.tv_meeting_state, ContextCompat.getColor(holder.itemView.getContext(), R.color.colorInvaild));
               holder.getView(R.id.tv_meeting_state).setBackground(ContextCompat.getDrawable(holder.itemView.getContext(), R.drawable.meeting_state_finish));
          }

          holder.getView(R.id.itv_expend).setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View v) {
                    // Tracked on every toggle, before opening or closing is decided.
                    AnalyticsTracker.getInstance().trackEvent("meeting_more_click", "meeting_id", "" + bean.getId());
                    if (holder.getView(R.id.ll_active_expend).getVisibility() == View.VISIBLE) {
                         holder.getView(R.id.ll_active_expend).setVisibility(View.GONE);
                         holder.setText(R.id.itv_expend, holder.itemView.getContext().getString(R.string.icon_arrow_down));
                         holder.setTextColor(R.id.itv_expend, ContextCompat.getColor(holder.itemView.getContext(), R.color.colorInvaild));
                    } else {
                         holder.getView(R.id.ll_active_expend).setVisibility(View.VISIBLE);
                         holder.setText(R.id.itv_expend, holder.itemView.getContext().getString(R.string.icon_arrow_up));
                         holder.setTextColor(R.id.itv_expend, ThemeUtils.getThemeColor());
                    }
               }
          });

          // Tapping the row outside the arrow and live badge opens the detail screen for this
          // meeting alone.
          holder.itemView.setOnClickListener(v -> openMeetingDetail(bean, v));

          // The live badge appears only in non-debug builds and only when judgeLive is 0; its tag
          // carries liveId for the click handler.
          if (!AppConstants.isDebug && bean.getJudgeLive() == 0) {
               holder.setVisible(R.id.live_state, true);
               holder.getView(R.id.live_state).setTag(bean.getLiveId());
               if (bean.getLiveState() == 2) {  //2直播中 ，3已结束（直播回放），其他未开始
                    holder.setText(R.id.live_state, String.format(holder.itemView.getContext().getString(R.string.live_living), bean.getLiveWatchCount()));
               } else if (bean.getLiveState() == 3) {
                    holder.setText(R.id.live_state, holder.itemView.getContext().getString(R.string.live_can_replay));
               } else {
                    holder.setText(R.id.live_state, holder.itemView.getContext().getString(R.string.live_unplay));
               }
          } else {
               holder.setVisible(R.id.live_state, false);
          }

          // The listener is set even when the badge is hidden.
          holder.getView(R.id.live_state).setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View v) {
                    try {
                         // Unboxes the tag set during bind; a null or non-Integer tag throws here
                         // and is caught, so nothing opens.
                         int liveId = (int) v.getTag();
                         AppConfigManager.openLiveDetail(mContext, liveId, false);
                    } catch (Exception e) {
                         e.printStackTrace();
                    }
               }
          });

     }

     /**
      * Wraps the single meeting in a one-element list and passes it through
      * MeetingGrouper.groupByDay and buildResponse to get the response that
      * MeetingDetailActivity.start takes.
      */
     private static void openMeetingDetail(MeetingResponse.DataListBean.ListDayBean.ListBean bean, View v) {
          List list = new ArrayList<MeetingResponse.DataListBean.ListDayBean.ListBean>();
          list.add(bean);
          MeetingDetailActivity.start(v.getContext(), MeetingGrouper.buildResponse(MeetingGrouper.groupByDay(list)), 1);
     }
}
