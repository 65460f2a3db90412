/*
 * A quick-adapter base for schedule rows. It chooses between two format strings by comparing the
 * stored account id with each entry's invite subject id. The constructor is protected, so
 * instances come from subclasses or from classes in the same package.
 */
package com.brivomex.imaster.exhibit.mine.schedule.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.db.manager.GreenDaoManager;
import com.brivomex.imaster.exhibit.model.response.ScheduleListSubData;

public class ScheduleSubAdapter extends BaseQuickAdapter {

    protected String ownSubjectFormat;

    protected String otherSubjectFormat;

    protected ScheduleSubAdapter() {

        super(0);

    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {

        bindSubData(helper, (ScheduleListSubData) item);

    }

    protected void bindSubData(BaseViewHolder holder, ScheduleListSubData subData) {

        // This is read on every bind, and unique() expects one stored user row.
        String userAccountId = GreenDaoManager.getInstance().getSession().getUserInfoNewDao().queryBuilder().build().unique().getUserAccountId();

        String exhibitor = subData.getInviteSubjectId();

        // ownSubjectFormat and otherSubjectFormat are not set in this class; a subclass sets them
        // before rows bind.
        if (TextUtils.equals(userAccountId, exhibitor)) {

            // These formats take only the actor, unlike the two-argument formats in
            // ScheduleAdapter.
            holder.setText(R.id.tv_schedule_company, String.format(ownSubjectFormat, subData.getActor()));

        } else {

            holder.setText(R.id.tv_schedule_company, String.format(otherSubjectFormat, subData.getActor()));

        }

        // Lets the item-child click listener receive taps on the complete label.
        holder.addOnClickListener(R.id.tv_complete);

    }

}
