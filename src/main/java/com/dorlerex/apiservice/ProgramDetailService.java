/*
 * Fetches one show's detail by id and posts either a ProgramDetailSuccessEvent with the reply body
 * or a ProgramDetailErrorEvent, storing nothing. It also declares LatestEpisodes, which pairs an
 * episode id with a video id read from the JSON keys id and videoid.
 */
package com.dorlerex.apiservice;

import com.google.gson.annotations.SerializedName;
import com.dorlerex.apiservice.eventbus.ErrorEvent;
import com.dorlerex.model.ProgramDetailResponse;
import com.dorlerex.utils.RetrofitCallback;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Response;

public class ProgramDetailService {

    public static void getProgramDetail(String showId) {
        Call<ProgramDetailResponse> call = ApiClient.getClient().getProgramDetail(showId);
        call.enqueue(new RetrofitCallback<ProgramDetailResponse>() {
            @Override
            public void onSuccess(Call<ProgramDetailResponse> call, Response<ProgramDetailResponse> response) {
                // The body is wrapped without a null check, so the event can carry null.
                EventBus.getDefault().post(new ProgramDetailSuccessEvent(response.body()));
            }

            @Override
            public void onRequestFailure(String errorCode, String errorMessage) {
                EventBus.getDefault().post(new ProgramDetailErrorEvent(errorCode, errorMessage));
            }
        });
    }

    public static class ProgramDetailErrorEvent extends ErrorEvent {

        public ProgramDetailErrorEvent(String errorCode, String errorMessage) {
            super(errorCode, errorMessage);
        }
    }

    /**
     * The body is reachable both through the public field and through the getter.
     */
    public static class ProgramDetailSuccessEvent {
        public ProgramDetailResponse programDetailResponse;

        public ProgramDetailSuccessEvent(ProgramDetailResponse programDetailResponse) {
            this.programDetailResponse = programDetailResponse;
        }

        public ProgramDetailResponse getProgramDetailResponse() {
            return programDetailResponse;
        }
    }

    /**
     * Declared without static, so creating one with new needs an enclosing ProgramDetailService
     * instance.
     */
    public class LatestEpisodes {
        /**
         * The JSON key videoid fills the camelCase field videoId.
         */
        @SerializedName("videoid")
        private String videoId;

        @SerializedName("id")
        private String id;


        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getVideoId() {
            return videoId;
        }

        public void setVideoId(String videoId) {
            this.videoId = videoId;
        }
    }
}
