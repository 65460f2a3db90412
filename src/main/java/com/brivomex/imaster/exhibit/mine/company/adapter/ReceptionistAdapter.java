/*
 * Shows company staff as a list whose first row is a header card for the first employee and whose
 * other rows are compact staff rows. Both row kinds show name, post, mobile, email and a circular
 * avatar loaded with Glide, and show a placeholder string when mobile or email is empty. On edit
 * they open ReceptionistEditActivity; on unbind they report the tap to a ReceptionistItemListener.
 * The caller refreshes the rows with replaceStaffList and drops one with removeStaff, which
 * animates the removal and shifts the later positions.
 */
package com.brivomex.imaster.exhibit.mine.company.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.mine.company.activity.ReceptionistEditActivity;
import com.brivomex.imaster.exhibit.model.response.EmployeeDetailData;
import com.brivomex.imaster.exhibit.utils.GlideCircleTransform;
import com.brivomex.imaster.exhibit.utils.analytics.AnalyticsTracker;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.List;

public class ReceptionistAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Package-private and set through setUnbindListener. While it is null, unbind taps do not call
     * back; header taps still log their analytics event.
     */
    ReceptionistItemListener unbindListener;
    private List<EmployeeDetailData> staffList;
    private Context context;
    private LayoutInflater inflater;

    public ReceptionistAdapter(Context m, List<EmployeeDetailData> s) {
        this.staffList = s;
        this.context = m;
        inflater = LayoutInflater.from(m);
    }

    public void setUnbindListener(ReceptionistItemListener listener) {
        this.unbindListener = listener;
    }

    public void replaceStaffList(List<EmployeeDetailData> s) {
        // Empties and refills the list object given to the constructor instead of swapping
        // references, so the caller's list changes as well.
        staffList.clear();
        staffList.addAll(s);
        notifyDataSetChanged();
    }

    public void removeStaff(int position) {
        // Out-of-range positions are ignored, including RecyclerView.NO_POSITION (-1), which an
        // unbind callback can deliver.
        if (0 <= position && position < this.getItemCount()) {
            staffList.remove(position);
            // A single removal notice keeps the other holders bound, but their captured position
            // values go stale. For that reason the staff rows' edit and unbind handlers read
            // getAdapterPosition at click time.
            notifyItemRemoved(position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        View view;
        // getItemViewType returns 1 only for position 0, so exactly one header is inflated.
        if (viewType == 1) {
            view = inflater.inflate(R.layout.item_receptionist_head_layout, parent, false);
            holder = new HeadHolder(view);
        } else {
            view = inflater.inflate(R.layout.item_company_deta, parent, false);
            holder = new StaffHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // Branches on position rather than on view type; this matches getItemViewType, so the cast
        // to HeadHolder holds.
        if (position == 0) {
            HeadHolder mHolder = (HeadHolder) holder;
            mHolder.nameText.setText(staffList.get(position).getName());
            // A null or empty mobile or email shows the receptionist_no_data string instead.
            mHolder.phoneText.setText(TextUtils.isEmpty(staffList.get(position).getMobile()) ? context.getString(R.string.receptionist_no_data) : staffList.get(position).getMobile());
            mHolder.emailText.setText(TextUtils.isEmpty(staffList.get(position).getEmail()) ? context.getString(R.string.receptionist_no_data) : staffList.get(position).getEmail());
            String post = staffList.get(position).getPost();
            // The header hides the post line when the post is empty, while staff rows set the post
            // text even when it is empty.
            if (!TextUtils.isEmpty(post)) {
                mHolder.gradeText.setVisibility(View.VISIBLE);
                mHolder.gradeText.setText(post);
            } else {
                mHolder.gradeText.setVisibility(View.GONE);
            }
            // Loads the image as a bitmap with no disk caching and a circular transform, showing
            // default_user_icon while loading and on error.
            Glide.with(context).asBitmap()
                    .load(staffList.get(position).getHeadImage())
                    .error(R.drawable.default_user_icon).placeholder(R.drawable.default_user_icon)
                    .dontAnimate().diskCacheStrategy(DiskCacheStrategy.NONE).transform(new GlideCircleTransform(context))
                    .diskCacheStrategy(DiskCacheStrategy.NONE).into(mHolder.avatarImage);

            mHolder.editLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AnalyticsTracker.getInstance().trackEvent("staffManagementList_editStaffBtn_click");
                    // The header is always at position 0, so the position captured at bind time
                    // still picks the first employee.
                    ReceptionistEditActivity.startEdit(context, staffList.get(position));
                }
            });

            mHolder.unbindLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AnalyticsTracker.getInstance().trackEvent("staffManagementList_unbindStaffBtn_click");
                    // The header logs the unbind event even without a listener, while
                    // onUnbindClick logs it only when a listener is set.
                    if (unbindListener != null) {
                        unbindListener.onUnbind(holder.getAdapterPosition());
                    }
                }
            });


        } else {
            final StaffHolder mHolder = (StaffHolder) holder;
            mHolder.nameText.setText(staffList.get(position).getName());
            mHolder.rankText.setText(staffList.get(position).getPost());
            mHolder.phoneText.setText(TextUtils.isEmpty(staffList.get(position).getMobile()) ? context.getString(R.string.receptionist_no_data) : staffList.get(position).getMobile());
            mHolder.emailText.setText(TextUtils.isEmpty(staffList.get(position).getEmail()) ? context.getString(R.string.receptionist_no_data) : staffList.get(position).getEmail());
            Glide.with(context).asBitmap()
                    .load(staffList.get(position).getHeadImage())
                    .error(R.drawable.default_user_icon).placeholder(R.drawable.default_user_icon)
                    .dontAnimate().diskCacheStrategy(DiskCacheStrategy.NONE).transform(new GlideCircleTransform(context))
                    .diskCacheStrategy(DiskCacheStrategy.NONE).into(mHolder.iconImage);

            mHolder.itemTextLayout.setOnClickListener(view ->onIgnoreClick(view));
            mHolder.unbindLayout.setOnClickListener(view ->onUnbindClick(holder, view));
            mHolder.editLayout.setOnClickListener(view ->onEditClick(holder.getAdapterPosition(), view));

        }
    }

    private static void onIgnoreClick(View v) {
        // 空实现，仅消费条目的点击事件
    }


    private void onUnbindClick(RecyclerView.ViewHolder holder, View view) {
        if (unbindListener != null) {
            AnalyticsTracker.getInstance().trackEvent("staffManagementList_unbindStaffBtn_click");
            // getAdapterPosition returns NO_POSITION while the row is being removed; removeStaff
            // ignores that value.
            unbindListener.onUnbind(holder.getAdapterPosition());
        }
    }

    /**
     * position is the holder's current adapter position at click time. RecyclerView.NO_POSITION is
     * ignored.
     */
    private void onEditClick(final int position, View view) {
        // An edit tap that arrives while the row has no adapter position opens nothing and logs
        // nothing.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        AnalyticsTracker.getInstance().trackEvent("staffManagementList_editStaffBtn_click");
        ReceptionistEditActivity.startEdit(context, staffList.get(position));
    }

    @Override
    public int getItemCount() {

        return staffList.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so a row's id changes once an earlier row is removed.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is the header (type 1) and every other position is a staff row (type 2); an
        // empty list shows no header.
        if (position == 0) {
            return 1;
        } else {
            return 2;
        }
    }

    public class HeadHolder extends RecyclerView.ViewHolder {
        public TextView phoneText, emailText, gradeText, nameText;
        ImageView avatarImage;
        AutoLinearLayout editLayout, unbindLayout;

        public HeadHolder(View itemView) {
            super(itemView);
            phoneText = (TextView) itemView.findViewById(R.id.tv_company_mine_phone);
            emailText = (TextView) itemView.findViewById(R.id.tv_company_mine_email);
            gradeText = (TextView) itemView.findViewById(R.id.tv_company_mine_grade);
            nameText = (TextView) itemView.findViewById(R.id.tv_company_mine_name);
            avatarImage = (ImageView) itemView.findViewById(R.id.iv_company_mine_avatar);
            editLayout = (AutoLinearLayout) itemView.findViewById(R.id.ll_main_company_edit);
            unbindLayout = (AutoLinearLayout) itemView.findViewById(R.id.ll_main_company_untied);
        }
    }

    public class StaffHolder extends RecyclerView.ViewHolder {
        public AutoRelativeLayout itemTextLayout;
        public AutoLinearLayout unbindLayout;
        public TextView nameText;
        public AutoLinearLayout editLayout;
        public TextView rankText;
        public TextView phoneText;
        public TextView emailText;
        ImageView iconImage;
        public AutoLinearLayout slideLayout;
        public AutoRelativeLayout slideItemLayout;

        public StaffHolder(View itemView) {
            super(itemView);
            itemTextLayout = (AutoRelativeLayout) itemView.findViewById(R.id.item_text);
            unbindLayout = (AutoLinearLayout) itemView.findViewById(R.id.ll_staff_unbinding);
            nameText = (TextView) itemView.findViewById(R.id.tv_staff_name);
            editLayout = (AutoLinearLayout) itemView.findViewById(R.id.ll_staff_edit);
            rankText = (TextView) itemView.findViewById(R.id.tv_staff_rank);
            iconImage = (ImageView) itemView.findViewById(R.id.iv_staff_icon);
            phoneText = (TextView) itemView.findViewById(R.id.tv_staff_phone);
            emailText = (TextView) itemView.findViewById(R.id.tv_staff_email);
            slideLayout = (AutoLinearLayout) itemView.findViewById(R.id.slide);
            slideItemLayout =(AutoRelativeLayout) itemView.findViewById(R.id.slide_itemView);

        }
    }

    /**
     * Receives the adapter position of the row whose unbind control was tapped; the value can be
     * RecyclerView.NO_POSITION.
     */
    public interface ReceptionistItemListener {
        void onUnbind(int position);

    }
}
