/*
 * Fetches the weekly schedule and stores it in ScheduleModel, tagging each entry with its weekday,
 * then posts a ScheduleSuccessEvent that carries no data. Subscribers therefore read the schedule
 * back from the database. On failure, including a reply with no body, a ScheduleErrorEvent is
 * posted, with offlineData set when the table still holds rows from an earlier load. The database
 * writes run on a new thread started from the callback.
 */
package com.dorlerex.apiservice;

import com.dorlerex.apiservice.eventbus.ErrorEvent;
import com.dorlerex.model.Schedule;
import com.dorlerex.model.ScheduleResponse;
import com.dorlerex.model.databasemodel.ScheduleModel;
import com.dorlerex.utils.RetrofitCallback;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Response;

public class ScheduleService {

    /**
     * Returns at once, and the outcome arrives only as one of the two events.
     */
    public static void getSchedule() {
        Call<ScheduleResponse> call = ApiClient.getClient().getSchedule();
        call.enqueue(new RetrofitCallback<ScheduleResponse>() {
            @Override
            public void onSuccess(Call<ScheduleResponse> call, final Response<ScheduleResponse> response) {
                // A reply without a body is a failure, and the stored schedule stays.
                if (response.body() == null) {
                    onRequestFailure(String.valueOf(response.code()), response.message());
                    return;
                }
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // Clearing happens before the body check; a null body went to
                        // onRequestFailure above, so the table is refilled and success is posted.
                        ScheduleModel.getInstance().deleteAll();
                        // Gathers all seven days so the table is refilled by a single insertAll
                        // after the delete.
                        List<Schedule> list = new ArrayList<>();
                        //saving data to db
                        if (response.body() != null) {
                            // Days are numbered from Sunday as 0 to Saturday as 6. A null or empty
                            // day is skipped and adds no rows.
                            if (response.body().getSunday() != null && !response.body().getSunday().isEmpty()) {
                                for (int i = 0; i < response.body().getSunday().size(); i++) {
                                    response.body().getSunday().get(i).setDay(0);
                                }
                                list.addAll(response.body().getSunday());
                            }
                            if (response.body().getMonday() != null && !response.body().getMonday().isEmpty()) {
                                for (int i = 0; i < response.body().getMonday().size(); i++) {
                                    // For example, a Monday list of 3 entries gets setDay(1) on
                                    // each entry, and the 3 entries are added to list.
                                    response.body().getMonday().get(i).setDay(1);
                                }
                                list.addAll(response.body().getMonday());
                            }
                            if (response.body().getTuesday() != null && !response.body().getTuesday().isEmpty()) {
                                for (int i = 0; i < response.body().getTuesday().size(); i++) {
                                    response.body().getTuesday().get(i).setDay(2);
                                }
                                list.addAll(response.body().getTuesday());
                            }
                            if (response.body().getWednesday() != null && !response.body().getWednesday().isEmpty()) {
                                for (int i = 0; i < response.body().getWednesday().size(); i++) {
                                    response.body().getWednesday().get(i).setDay(3);
                                }
                                list.addAll(response.body().getWednesday());
                            }
                            if (response.body().getThursday() != null && !response.body().getThursday().isEmpty()) {
                                for (int i = 0; i < response.body().getThursday().size(); i++) {
                                    response.body().getThursday().get(i).setDay(4);
                                }
                                list.addAll(response.body().getThursday());
                            }
                            if (response.body().getFriday() != null && !response.body().getFriday().isEmpty()) {
                                for (int i = 0; i < response.body().getFriday().size(); i++) {
                                    response.body().getFriday().get(i).setDay(5);
                                }
                                list.addAll(response.body().getFriday());
                            }
                            if (response.body().getSaturday() != null && !response.body().getSaturday().isEmpty()) {
                                for (int i = 0; i < response.body().getSaturday().size(); i++) {
                                    response.body().getSaturday().get(i).setDay(6);
                                }
                                list.addAll(response.body().getSaturday());
                            }
                            // Rows go in from Sunday to Saturday. For example, 4 Sunday entries
                            // and 3 Monday entries give 7 rows, with days 0,0,0,0,1,1,1.
                            ScheduleModel.getInstance().insertAll(list);
                            // Has no payload and is posted after insertAll, so a subscriber that
                            // queries ScheduleModel on receiving it sees the new rows.
                            EventBus.getDefault().post(new ScheduleSuccessEvent());
                        }
                    }
                }).start();
            }

            @Override
            public void onRequestFailure(String errorCode, String errorMessage) {
                // Also reached from onSuccess when the body is null. That path skips the delete,
                // so hasData reports rows left from an earlier successful load.
                ScheduleErrorEvent scheduleErrorEvent = new ScheduleErrorEvent(errorCode, errorMessage);
                if (ScheduleModel.getInstance().hasData())
                    scheduleErrorEvent.setOfflineData(true);
                EventBus.getDefault().post(scheduleErrorEvent);
            }
        });
    }

    public static class ScheduleErrorEvent extends ErrorEvent {

        /**
         * Stays false unless onRequestFailure finds stored rows. When true, it tells a subscriber
         * a cached schedule can still be shown.
         */
        private boolean offlineData;

        public boolean isOfflineData() {
            return offlineData;
        }

        public void setOfflineData(boolean offlineData) {
            this.offlineData = offlineData;
        }

        public ScheduleErrorEvent(String errorCode, String errorMessage) {
            super(errorCode, errorMessage);
        }
    }

    public static class ScheduleSuccessEvent {
    }

}
