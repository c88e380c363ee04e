/*
 * Fetches the program list and posts either a ProgramSuccessEvent with the reply body or a
 * ProgramErrorEvent. Nothing is stored, so there is no offline copy as there is for the schedule.
 */
package com.dorlerex.apiservice;

import com.dorlerex.apiservice.eventbus.ErrorEvent;
import com.dorlerex.model.ProgramResponse;
import com.dorlerex.utils.RetrofitCallback;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Response;

public class ProgramService {
    /**
     * Returns at once. The body is passed on unchecked, so getProgramResponse() on the event can
     * be null.
     */
    public static void getProgram() {
        Call<ProgramResponse> call = ApiClient.getClient().getProgram();
        call.enqueue(new RetrofitCallback<ProgramResponse>() {
            @Override
            public void onSuccess(Call<ProgramResponse> call, Response<ProgramResponse> response) {
                EventBus.getDefault().post(new ProgramSuccessEvent(response.body()));
            }

            @Override
            public void onRequestFailure(String errorCode, String errorMessage) {
                EventBus.getDefault().post(new ProgramErrorEvent(errorCode, errorMessage));
            }
        });
    }

    public static class ProgramErrorEvent extends ErrorEvent {

        public ProgramErrorEvent(String errorCode, String errorMessage) {
            super(errorCode, errorMessage);
        }
    }

    /**
     * Holds the body in a final field, so an event always keeps the reply it was created with.
     */
    public static class ProgramSuccessEvent {
        private final ProgramResponse programResponse;

        public ProgramSuccessEvent(ProgramResponse programResponse) {
            this.programResponse = programResponse;
        }

        public ProgramResponse getProgramResponse() {
            return programResponse;
        }
    }
}
