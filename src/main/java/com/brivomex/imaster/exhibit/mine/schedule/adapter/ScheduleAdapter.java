/*
 * Binds invitation schedule entries to quick-adapter rows. Finished entries are greyed out. Each
 * row picks one of two string resources depending on whether the signed-in account is the entry's
 * invite subject. Every bind reads the stored user from the local database, so the wording follows
 * whichever user is stored at that moment.
 */
package com.brivomex.imaster.exhibit.mine.schedule.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.db.manager.GreenDaoManager;
import com.brivomex.imaster.exhibit.model.response.ScheduleListSubData;

import java.util.List;

public class ScheduleAdapter extends BaseQuickAdapter {

    private Context context;

    /**
     * Holds the same list reference that is passed to the base constructor.
     */
    private List<ScheduleListSubData> subDataList;

    private String tipOneFormat;

    private String tipTwoFormat;

    public ScheduleAdapter(Context context, List<ScheduleListSubData> data) {

        super(R.layout.item_invite_schedule_sub, data);

        this.context = context;

        subDataList = data;

        tipOneFormat = context.getResources().getString(R.string.schedule_invitation_tip_one);

        tipTwoFormat = context.getResources().getString(R.string.schedule_invitation_tip_two);

    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {

        bindSubData(helper, (ScheduleListSubData) item);

    }

    protected void bindSubData(BaseViewHolder holder, ScheduleListSubData subData) {

        // This runs for every row, and unique() expects exactly one stored user row; the account
        // id decides which format is used below.
        String userAccountId = GreenDaoManager.getInstance().getSession().getUserInfoNewDao().queryBuilder().build().unique().getUserAccountId();

        String exhibitor = subData.getInviteSubjectId();

        // A completed invitation greys both texts and swaps the tap-to-complete label for the done
        // icon. The else branch must restore the opposite state because rows are recycled.
        if (subData.getInviteState()) {

            holder.setTextColor(R.id.tv_schedule_company, Color.parseColor("#969696"))
                    .setTextColor(R.id.tv_invite_receiver, Color.parseColor("#969696"));

            holder.setVisible(R.id.tv_complete, false);

            holder.setVisible(R.id.iv_complete, true);

        } else {

            holder.setTextColor(R.id.tv_schedule_company, Color.parseColor("#424242"))
                    .setTextColor(R.id.tv_invite_receiver, Color.parseColor("#424242"));

            holder.setVisible(R.id.tv_complete, true);

            holder.setVisible(R.id.iv_complete, false);

        }

        // Both formats receive the actor and then getBthCode(). The second format applies when the
        // current account id equals the entry's invite subject id.
        if (TextUtils.equals(userAccountId, exhibitor)) {

            holder.setText(R.id.tv_schedule_company,
                    String.format(tipTwoFormat, subData.getActor(), subData.getBthCode()));

        } else {

            holder.setText(R.id.tv_schedule_company,
                    String.format(tipOneFormat, subData.getActor(), subData.getBthCode()));

        }

        holder.setText(R.id.tv_invite_receiver, subData.getReceptionist());

        // Routes taps on the complete label to the adapter's item-child click listener rather than
        // the row click.
        holder.addOnClickListener(R.id.tv_complete);

    }

}
