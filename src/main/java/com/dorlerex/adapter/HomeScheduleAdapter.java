/*
 * Shows a list of HomeSchedule entries as rows with start time, end time and title, and reports
 * row taps by position. setList swaps the list and redraws all rows. onCreateViewHolder hands each
 * new holder the listener held at that moment, and the holder's click handler calls it with the
 * row's adapter position.
 */
package com.dorlerex.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorlerex.R;
import com.dorlerex.activities.RecyclerViewItemClickListener;
import com.dorlerex.model.HomeSchedule;

import java.util.List;

public class HomeScheduleAdapter extends RecyclerView.Adapter<HomeScheduleAdapter.HomeScheduleViewHolder> {

    List<HomeSchedule> homeScheduleList;
    /**
     * Each holder captures this when it is created, so setOnItemClickListener must run before rows
     * are built for taps to reach it.
     */
    RecyclerViewItemClickListener recyclerViewItemClickListener;

    @Override
    public HomeScheduleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new HomeScheduleViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_schedule, parent, false),recyclerViewItemClickListener);
    }

    @Override
    public void onBindViewHolder(HomeScheduleViewHolder holder, int position) {
        HomeSchedule homeSchedule = homeScheduleList.get(position);
        holder.startTime.setText(homeSchedule.getStartTime());
        holder.endTime.setText(homeSchedule.getEndTime());
        holder.title.setText(homeSchedule.getTitle());
    }

    public void setList(List<HomeSchedule> homeSchedules) {
        this.homeScheduleList = homeSchedules;
        notifyDataSetChanged();
    }

    public List<HomeSchedule> getHomeScheduleList() {
        // Returns the stored reference given to setList, or null before setList.
        return homeScheduleList;
    }

    public void setOnItemClickListener(RecyclerViewItemClickListener recyclerViewItemClickListener){
        this.recyclerViewItemClickListener = recyclerViewItemClickListener;
    }

    @Override
    public int getItemCount() {
        // A null list, as before setList, counts as empty, so the RecyclerView shows no rows.
        return homeScheduleList == null ? 0 : homeScheduleList.size();
    }

    public class HomeScheduleViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.startTime)
        TextView startTime;

        @BindView(R.id.endTime)
        TextView endTime;

        @BindView(R.id.title)
        TextView title;

        @BindView(R.id.containerSchedule)
        View containerSchedule;

        public HomeScheduleViewHolder( View itemView, final RecyclerViewItemClickListener recyclerViewItemClickListener) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            containerSchedule.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Skipped when the holder has no position, as while its row is being removed.
                    // Otherwise the position at tap time is reported, not the one at bind time.
                    if (getAdapterPosition() != RecyclerView.NO_POSITION) recyclerViewItemClickListener.setOnItemClick(getAdapterPosition());
                }
            });

        }
    }
}
