/*
 * Lists months as tappable text chips built from Calendar objects and highlights the chip at the
 * stored selected position. Each row forwards taps to an optional listener. A tap passes the row
 * position, the numeric year and month, and the first entry of that month's days list. The adapter
 * never changes the selection on a tap, so the listener's owner must update it and refresh the
 * rows.
 */
package com.brivomex.imaster.exhibit.mine.schedule.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brivomex.imaster.exhibit.R;
import com.haibin.calendarview.Calendar;

import java.util.List;

public class ScheduleMonthAdapter extends RecyclerView.Adapter<ScheduleMonthAdapter.MonthViewHolder> {

    private Context context;

    private List<Calendar> months;

    /**
     * Defaults to 0, so the first month is highlighted until another position is set.
     */
    private int selectedPosition;

    public interface OnItemClickListener {

        void onItemClick(View view, int position, int year, int month, int date);

    }

    private OnItemClickListener listener;

    public ScheduleMonthAdapter(Context context, List<Calendar> months) {

        this.context = context;

        this.months = months;

    }

    @NonNull
    @Override
    public MonthViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(context).inflate(R.layout.item_recycler_month, null);

        return new MonthViewHolder(itemView);

    }

    @Override
    public void onBindViewHolder(@NonNull MonthViewHolder holder, int position) {

        holder.bind(position);

    }

    @Override
    public int getItemCount() {

        // A null list shows no rows instead of failing.
        return months == null ? 0 : months.size();

    }

    public class MonthViewHolder extends RecyclerView.ViewHolder {

        private TextView monthText;

        public MonthViewHolder(@NonNull View view) {

            super(view);

            monthText = view.findViewById(R.id.tv_month);

        }

        public void bind(final int position) {

            // The year and month strings must parse as integers, and each Calendar needs at least
            // one entry in getDays(); otherwise bind or tap throws.
            final String month = months.get(position).getMonth();

            final int year = Integer.parseInt(months.get(position).getYear());

            final int day = Integer.parseInt(months.get(position).getDays().get(0));
            
            monthText.setText(month);

            // A new listener is created on each bind and captures this row's values, so a recycled
            // view never reports a previous month.
            monthText.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    if(listener != null) {

                        listener.onItemClick(v, position, year,Integer.parseInt(month), day);

                    }

                }

            });

            // Both branches set the background because a recycled view may still carry the other
            // state.
            if (position == getSelectedPosition()) {

                monthText.setBackgroundResource(R.drawable.shape_item_month_recycler_checked);

            } else {

                monthText.setBackgroundResource(R.drawable.shape_item_month_recycler_unchecked);

            }

        }

    }

    public void setOnItemClickListener(OnItemClickListener listener) {

        this.listener = listener;

    }

    public int getSelectedPosition() {

        return selectedPosition;

    }

    public void setSelectedPosition(int selectedPosition) {

        // This does not redraw anything; rows show the new highlight only when they are rebound,
        // for example after notifyDataSetChanged.
        this.selectedPosition = selectedPosition;

    }

}
