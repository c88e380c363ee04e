/*
 * Fetches one news item by id and posts either a NewsDetailSuccessEvent with the reply body or a
 * NewsDetailErrorEvent. Nothing is stored.
 */
package com.dorlerex.apiservice;

import com.dorlerex.apiservice.eventbus.ErrorEvent;
import com.dorlerex.model.NewsDetailResponse;
import com.dorlerex.utils.RetrofitCallback;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Response;

public class NewsDetailService {

    public static void getNewsDetail(String newsId) {
        Call<NewsDetailResponse> call = ApiClient.getClient().getNewsDetail(newsId);
        call.enqueue(new RetrofitCallback<NewsDetailResponse>() {
            @Override
            public void onSuccess(Call<NewsDetailResponse> call, Response<NewsDetailResponse> response) {
                // The body is passed on without a null check, so newsDetailResponse on the event
                // can be null.
                EventBus.getDefault().post(new NewsDetailSuccessEvent(response.body()));
            }

            @Override
            public void onRequestFailure(String errorCode, String errorMessage) {
                EventBus.getDefault().post(new NewsDetailErrorEvent(errorCode, errorMessage));
            }
        });
    }

    public static class NewsDetailErrorEvent extends ErrorEvent {

        public NewsDetailErrorEvent(String errorCode, String errorMessage) {
            super(errorCode, errorMessage);
        }
    }

    /**
     * Has a public field and no getter, so subscribers read newsDetailResponse directly.
     */
    public static class NewsDetailSuccessEvent {
        public NewsDetailResponse newsDetailResponse;

        public NewsDetailSuccessEvent(NewsDetailResponse newsDetailResponse) {
            this.newsDetailResponse = newsDetailResponse;
        }

    }

}
