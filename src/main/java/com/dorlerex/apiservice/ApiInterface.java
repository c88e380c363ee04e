/*
 * Declares the HTTP endpoints the service classes in this package call through
 * ApiClient.getClient(). Each method returns a Retrofit Call, which the caller enqueues. Each
 * annotation path is relative and is resolved against the client's base URL, except where @Url
 * supplies a full address.
 */
package com.dorlerex.apiservice;

import com.dorlerex.model.HomeResponse;
import com.dorlerex.model.NewsDetailResponse;
import com.dorlerex.model.NewsResponse;
import com.dorlerex.model.NextNewsResponse;
import com.dorlerex.model.ProgramDetailResponse;
import com.dorlerex.model.ProgramNextResponse;
import com.dorlerex.model.ProgramResponse;
import com.dorlerex.model.ScheduleResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Url;

/**
 * Package-private, so only classes in this package can call these endpoints directly.
 */
interface ApiInterface {
    @GET("home")
    Call<HomeResponse> getHome();

    @GET("ads")
    Call<AdService.Ads> getAds();

    @GET("schedule")
    Call<ScheduleResponse> getSchedule();

    @GET("news")
    Call<NewsResponse> getNews();

    /**
     * Overloads getNews() with a different path and reply type, and the date string fills the path
     * segment.
     */
    @GET("news/{last_published_date}")
    Call<NextNewsResponse> getNews(@Path("last_published_date") String last_published_date);

    @GET("news/detail/{news_id}")
    Call<NewsDetailResponse> getNewsDetail(@Path("news_id") String news_id);

    @GET("programs")
    Call<ProgramResponse> getProgram();

    /**
     * Same pattern as the news overload: the show id fills the path, and the reply type differs
     * from getProgram().
     */
    @GET("programs/{show_id}")
    Call<ProgramNextResponse> getProgram(@Path("show_id") String show_id);

    @GET("programs/detail/{showId}")
    Call<ProgramDetailResponse> getProgramDetail(@Path("showId") String showId);

    @GET("forceupdate/android")
    Call<AppVersionService.VersionDetail> getVersionDetail();

    @FormUrlEncoded
    @POST
    Call<Object> postGcmTokenAndAppVersion(@Url String url, @Field("app_version") int appVersion, @Field("device_token") String gcmToken, @Field("action") String action, @Field("email") String email);
}
