/*
 * Shows one day's program schedule as a clickable list and reports load status to the host
 * activity. Each nested day subclass supplies the list through getSchedule. When the view is
 * created, the fragment registers on the default EventBus, wires the adapter and loads the stored
 * list through updateList. ScheduleService success events reload the list, and error events only
 * report a status. Tapping a row opens ProgramDetailActivity for that row's show id. The EventBus
 * registration lasts from onViewCreated until onDestroyView.
 */
package com.dorlerex.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorlerex.R;
import com.dorlerex.RequestStatus;
import com.dorlerex.activities.ProgramDetailActivity;
import com.dorlerex.activities.RecyclerViewItemClickListener;
import com.dorlerex.apiservice.ScheduleService;
import com.dorlerex.apiservice.SimpleBackgroundTask;
import com.dorlerex.model.Schedule;
import com.dorlerex.model.databasemodel.ScheduleModel;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class DayFragment extends Fragment {

    RecyclerView recyclerView;
    ScheduleAdapter scheduleAdapter;

    /**
     * Holds the host context cast to RequestStatusListener. It stays null if the host does not
     * implement the interface, because the cast failure is only printed, and it is set back to
     * null on detach.
     */
    private RequestStatusListener dataStatusListener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            dataStatusListener = (RequestStatusListener) context;
        }catch (ClassCastException e){
            e.printStackTrace();
        }

    }

    @Override
    public void onDetach() {
        // Clearing the reference here drops the link to the activity once the fragment leaves it.
        dataStatusListener = null;
        super.onDetach();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.schedule_list,container,false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // This registration is undone in onDestroyView, so events are handled only while the view
        // exists. Registering the same object twice makes EventBus throw.
        EventBus.getDefault().register(this);
        recyclerView = view.findViewById(R.id.recyclerView);
        scheduleAdapter = new ScheduleAdapter();
        // The listener is set before setAdapter, so every holder the adapter creates receives it
        // through onCreateViewHolder.
        scheduleAdapter.setOnItemClickListener(new RecyclerViewItemClickListener() {
            @Override
            public void setOnItemClick(int pos) {
                // pos is an adapter position, and it indexes the list most recently passed to
                // setItemList.
                Schedule schedule =  scheduleAdapter.getList().get(pos);
                Intent intent = new Intent(getContext(), ProgramDetailActivity.class);
                intent.putExtra("id",schedule.getShowId());
                startActivity(intent);
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(scheduleAdapter);
        // The first load reads stored data with fromServer false, so it reports offline success
        // only when that data is not empty.
        updateList(false);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void scheduleErrorEvent(ScheduleService.ScheduleErrorEvent scheduleErrorEvent) {
        // The event's offline flag decides the result: offline data still counts as
        // STATUS_SUCCESS_OFFLINE, and anything else is STATUS_FAILURE. The list itself is not
        // changed here.
        if (scheduleErrorEvent.isOfflineData()) {
            dataStatusListener.onRequestStatus(RequestStatus.STATUS_SUCCESS_OFFLINE);
        } else {
            dataStatusListener.onRequestStatus(RequestStatus.STATUS_FAILURE);
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void scheduleSuccessEvent(ScheduleService.ScheduleSuccessEvent scheduleSuccessEvent) {

        // A server success only triggers a fresh read through getSchedule, this time marked as
        // server data.
        updateList(true);
    }

    /**
     * Reads the day's list with getSchedule inside the task's onRun, then shows it in onSuccess.
     * For example, with fromServer true and an empty result, the method reports STATUS_SUCCESS and
     * shows an empty list. With fromServer false and an empty result, it reports nothing.
     */
    private void updateList(final boolean fromServer) {
        new SimpleBackgroundTask<List<Schedule>>(getActivity()) {
            @Override
            public List<Schedule> onRun() {
                return getSchedule();
            }

            @Override
            public void onSuccess(List<Schedule> result) {
                // The task can finish after the fragment has left its activity, and by then the
                // listener has been cleared, so the result is dropped.
                if (isAdded()) {
                    if(fromServer) {
                        dataStatusListener.onRequestStatus(RequestStatus.STATUS_SUCCESS);
                    }
                    if (!fromServer && (result != null && !result.isEmpty())) {
                        dataStatusListener.onRequestStatus(RequestStatus.STATUS_SUCCESS_OFFLINE);
                    }
                    // A null result is accepted, because getItemCount treats a null list as zero
                    // rows.
                    scheduleAdapter.setItemList(result);
                }

            }
        }.execute();
    }

    /**
     * Subclasses return the rows for one day. The method is called only from the task in
     * updateList.
     */
    public abstract List<Schedule> getSchedule();


    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    public class ScheduleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private List<Schedule> list;

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tv_schedule, parent, false);
            // The holder keeps the listener that is set at this moment. setOnItemClickListener
            // must therefore run before any holder is created.
            return new ScheduleViewHolder(view, recyclerViewItemClickListener);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ScheduleViewHolder scheduleViewHolder = (ScheduleViewHolder) holder;
            // Binding happens only for positions below getItemCount, so the list cannot be null
            // here.
            Schedule schedule = list.get(position);
            scheduleViewHolder.programTitle.setText(schedule.getTitle());
            scheduleViewHolder.startTime.setText(schedule.getStartTime());
            scheduleViewHolder.endTime.setText(schedule.getEndTime());

        }

        public void setItemList(List<Schedule> list) {
            this.list = list;
            // The whole list is replaced, so every row is redrawn instead of being updated one by
            // one.
            notifyDataSetChanged();
        }

        public List<Schedule> getList() {
            return list;
        }


        @Override
        public int getItemCount() {
            return list == null ? 0 : list.size();
        }

        RecyclerViewItemClickListener recyclerViewItemClickListener;

        public void setOnItemClickListener(RecyclerViewItemClickListener listener) {
            recyclerViewItemClickListener = listener;
        }

        public class ScheduleViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.btnNowPlaying)
            TextView btnNowPlaying;
            @BindView(R.id.programTitle)
            TextView programTitle;
            @BindView(R.id.startTime)
            TextView startTime;
            @BindView(R.id.endTime)
            TextView endTime;
            @BindView(R.id.btnSchedule)
            TextView btnSchedule;
            @BindView(R.id.containerSchedule)
            View containerSchedule;

            public ScheduleViewHolder(View itemView, final RecyclerViewItemClickListener recyclerViewItemClickListener) {
                super(itemView);
                // Fills the @BindView fields below. containerSchedule is null until this call
                // returns, so the click listener must be set afterwards.
                ButterKnife.bind(this, itemView);
                containerSchedule.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // NO_POSITION occurs when the item was removed or layout is pending, so
                        // such clicks are ignored.
                        if (getAdapterPosition() != RecyclerView.NO_POSITION) {
                            recyclerViewItemClickListener.setOnItemClick(getAdapterPosition());
                        }

                    }
                });
            }
        }


    }

    /**
     * The seven day subclasses differ only in the fixed index passed to ScheduleModel.getSchedule:
     * 0 in this one, rising by one per class to 6 in SaturdayFragment.
     */
    public static class SundayFragment extends DayFragment {
        @Override
        public List<Schedule> getSchedule() {
            return ScheduleModel.getInstance().getSchedule(0);
        }
    }

    public static class MondayFragment extends DayFragment {
        @Override
        public List<Schedule> getSchedule() {
            return ScheduleModel.getInstance().getSchedule(1);
        }
    }

    public static class TuesdayFragment extends DayFragment {
        @Override
        public List<Schedule> getSchedule() {
            return ScheduleModel.getInstance().getSchedule(2);
        }
    }

    public static class WednesdayFragment extends DayFragment {
        @Override
        public List<Schedule> getSchedule() {
            return ScheduleModel.getInstance().getSchedule(3);
        }
    }

    public static class ThursdayFragment extends DayFragment {
        @Override
        public List<Schedule> getSchedule() {
            return ScheduleModel.getInstance().getSchedule(4);
        }
    }

    public static class FridayFragment extends DayFragment {
        @Override
        public List<Schedule> getSchedule() {
            return ScheduleModel.getInstance().getSchedule(5);
        }
    }

    public static class SaturdayFragment extends DayFragment {
        @Override
        public List<Schedule> getSchedule() {
            return ScheduleModel.getInstance().getSchedule(6);
        }
    }

    /**
     * Implemented by the host activity. onAttach casts the context to this interface.
     */
    public interface RequestStatusListener {
        void onRequestStatus(RequestStatus requestStatus);
    }
}
