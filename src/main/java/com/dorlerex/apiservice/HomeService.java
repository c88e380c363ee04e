/*
 * Loads the home feed and replaces the stored home schedule with today's and tomorrow's entries.
 * It then posts a HomeSuccessEvent carrying the whole body. A failure, or a reply with no body,
 * posts a HomeErrorEvent instead.
 */
package com.dorlerex.apiservice;

import com.dorlerex.apiservice.eventbus.HomeErrorEvent;
import com.dorlerex.apiservice.eventbus.HomeSuccessEvent;
import com.dorlerex.model.HomeResponse;
import com.dorlerex.model.databasemodel.HomeScheduleModel;
import com.dorlerex.utils.RetrofitCallback;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Response;

public class HomeService {
    public static void getHome() {
        Call<HomeResponse> call = ApiClient.getClient().getHome();
        call.enqueue(new RetrofitCallback<HomeResponse>() {
            @Override
            public void onSuccess(Call<HomeResponse> call, final Response<HomeResponse> response) {
                // A reply without a body is a failure, and the stored schedule stays.
                if (response.body() == null) {
                    // Reuses the failure path, so the HTTP status becomes the error code as a
                    // string, for example "204" with the status message.
                    onRequestFailure(String.valueOf(response.code()), response.message());
                    return;
                }
                // The database work runs on a new thread. The success event is posted from that
                // thread after both inserts, so a subscriber that reads HomeScheduleModel on
                // receiving it sees the new rows.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // The table is cleared and refilled from the body, which is not null here.
                        HomeScheduleModel.getInstance().deleteAll();
                        if (response.body() != null) {
                            for (int i = 0; i < response.body().getScheduleToday().size(); i++) {
                                // Flags only today's entries, so they can be told apart from
                                // tomorrow's once both sit in one table. Tomorrow's entries keep
                                // whatever flag they were read with.
                                response.body().getScheduleToday().get(i).setToday(true);
                            }
                            HomeScheduleModel.getInstance().insertAll(response.body().getScheduleToday());
                            HomeScheduleModel.getInstance().insertAll(response.body().getScheduleTom());
                        }
                        EventBus.getDefault().post(new HomeSuccessEvent(response.body()));
                    }
                }).start();
            }

            @Override
            public void onRequestFailure(String errorCode, String errorMessage) {
                EventBus.getDefault().post(new HomeErrorEvent(errorCode, errorMessage));
            }
        });

    }
}
