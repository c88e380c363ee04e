/*
 * Fetches news in two ways. getNews() loads the first page and replaces the stored news list.
 * getNews(lastPublishedDate) fetches the page for a given date and only forwards it. Each method
 * posts its own pair of success and error events, so subscribers tell a first-page load from a
 * later page by event type.
 */
package com.dorlerex.apiservice;

import com.dorlerex.apiservice.eventbus.ErrorEvent;
import com.dorlerex.model.NewsList;
import com.dorlerex.model.NewsResponse;
import com.dorlerex.model.NextNewsResponse;
import com.dorlerex.model.databasemodel.NewsListModel;
import com.dorlerex.utils.RetrofitCallback;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Response;

public class NewsService {
    /**
     * The stored list is only touched when a body arrives. The clear and the refill run on a
     * worker thread, and the event is posted after the rows are written.
     */
    public static void getNews() {
        Call<NewsResponse> call = ApiClient.getClient().getNews();
        call.enqueue(new RetrofitCallback<NewsResponse>() {
            @Override
            public void onSuccess(Call<NewsResponse> call, final Response<NewsResponse> response) {
                // A reply without a body is a failure, and the stored news stays.
                if (response.body() == null) {
                    onRequestFailure(String.valueOf(response.code()), response.message());
                    return;
                }
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        NewsListModel.getInstance().deleteAll();
                        // All news comes first and featured news after, in one insertAll. For
                        // example, 10 regular items and 2 featured items give 12 rows.
                        ArrayList<NewsList> newsLists = new ArrayList<>();
                        newsLists.addAll(response.body().getAllNews());
                        newsLists.addAll(response.body().getFeaturedNews());
                        NewsListModel.getInstance().insertAll(newsLists);
                        // Posted from the worker thread once the inserts finish, with the same
                        // body that was stored.
                        EventBus.getDefault().post(new NewsSuccessEvent(response.body()));

                    }
                }).start();
            }

            @Override
            public void onRequestFailure(String errorCode, String errorMessage) {
                EventBus.getDefault().post(new NewsErrorEvent(errorCode, errorMessage));
            }
        });
    }

    /**
     * Has no null check and stores nothing, so the body, possibly null, goes straight into a
     * NextNewsSuccessEvent.
     */
    public static void getNews(String lastPublishedDate) {
        Call<NextNewsResponse> call = ApiClient.getClient().getNews(lastPublishedDate);
        call.enqueue(new RetrofitCallback<NextNewsResponse>() {
            @Override
            public void onSuccess(Call<NextNewsResponse> call, final Response<NextNewsResponse> response) {
                // The new thread does nothing but post the event, so it reaches subscribers from a
                // thread other than the callback's.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        EventBus.getDefault().post(new NextNewsSuccessEvent(response.body()));
                    }
                }).start();
            }

            @Override
            public void onRequestFailure(String errorCode, String errorMessage) {
                EventBus.getDefault().post(new NextNewsErrorEvent(errorCode, errorMessage));
            }
        });
    }

    public static class NewsErrorEvent extends ErrorEvent {

        public NewsErrorEvent(String errorCode, String errorMessage) {
            super(errorCode, errorMessage);
        }
    }

    public static class NewsSuccessEvent {
        private final NewsResponse newsResponse;

        public NewsSuccessEvent(NewsResponse newsResponse) {
            this.newsResponse = newsResponse;
        }

        public NewsResponse getNewsResponse() {
            return newsResponse;
        }
    }

    public static class NextNewsErrorEvent extends ErrorEvent {

        public NextNewsErrorEvent(String errorCode, String errorMessage) {
            super(errorCode, errorMessage);
        }
    }

    /**
     * A type separate from NewsSuccessEvent, so a subscriber to the first page is not handed a
     * later page.
     */
    public static class NextNewsSuccessEvent {
        private final NextNewsResponse newsResponse;

        public NextNewsSuccessEvent(NextNewsResponse newsResponse) {
            this.newsResponse = newsResponse;
        }

        public NextNewsResponse getNewsResponse() {
            return newsResponse;
        }
    }

}
