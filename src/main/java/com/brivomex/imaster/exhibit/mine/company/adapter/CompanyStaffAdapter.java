/*
 * Shows CompanyIndexEntity items as staff rows, each with the same default avatar. The activity
 * supplies the list through the constructor or setStaffList and must call notifyDataSetChanged
 * itself. bindHolder splits each entity's combined name string into a title line and a detail
 * line, and shows a toast with the row's position on tap.
 */
package com.brivomex.imaster.exhibit.mine.company.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.mine.company.contact.CompanyIndexEntity;

import java.util.List;

public class CompanyStaffAdapter extends RecyclerView.Adapter {
    protected Context context;
    protected List<CompanyIndexEntity> staffList;
    protected LayoutInflater inflater;

    public CompanyStaffAdapter(Context context, List<CompanyIndexEntity> staffList) {
        this.context = context;
        this.staffList = staffList;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Only swaps the reference and sends no change notification; it returns this so calls can be
     * chained.
     */
    public CompanyStaffAdapter setStaffList(List<CompanyIndexEntity> staffList) {
        this.staffList = staffList;
        return this;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    /**
     * onCreateViewHolder and onBindViewHolder both delegate to these public methods.
     */
    public StaffViewHolder createHolder(ViewGroup parent, int viewType) {
        return new StaffViewHolder(inflater
                .inflate(R.layout.item_staff_deta, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        bindHolder((StaffViewHolder) holder, position);
    }

    public void bindHolder(StaffViewHolder holder, final int position) {
        CompanyIndexEntity entity = staffList.get(position);
        // The name reads "name , 电话号码：number": the name shows on the first line, the rest below.
        String[] nameAndPhone = entity.getName().split(" , ", 2);
        holder.nameText.setText(nameAndPhone[0]);
        holder.codeText.setText(nameAndPhone.length > 1 ? nameAndPhone[1] : "");
        holder.contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows the position captured at bind time, not the holder's current one.
                Toast.makeText(context, "pos:" + position, Toast.LENGTH_SHORT).show();
            }
        });
        holder.avatarImage.setImageResource(R.drawable.mrtx_icon);
    }

    @Override
    public int getItemCount() {
        // Returns 0 while the list is null, before the activity first populates it.
        return staffList != null ? staffList.size() : 0;
    }

    public static class StaffViewHolder extends RecyclerView.ViewHolder {
        TextView nameText;
        TextView codeText;
        ImageView avatarImage;
        View contentView;

        public StaffViewHolder(View itemView) {
            super(itemView);
            nameText = (TextView) itemView.findViewById(R.id.tvCity);
            codeText = (TextView) itemView.findViewById(R.id.tvCitys);
            avatarImage = (ImageView) itemView.findViewById(R.id.ivAvatar);
            contentView = itemView.findViewById(R.id.content);
        }
    }
}
