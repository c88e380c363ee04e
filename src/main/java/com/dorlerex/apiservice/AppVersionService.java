/*
 * Fetches the Android version info and reports it over EventBus. getAppVersion enqueues the call.
 * A reply posts an AppVersionSuccessEvent wrapping the body, and a failure posts an
 * AppVersionErrorEvent. VersionDetail holds the three version strings read from the reply.
 */
package com.dorlerex.apiservice;

import com.google.gson.annotations.SerializedName;
import com.dorlerex.apiservice.eventbus.ErrorEvent;
import com.dorlerex.utils.RetrofitCallback;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Response;

public class AppVersionService {

    /**
     * Uses plain post rather than postSticky, so only subscribers registered when the reply
     * arrives receive the event. One that registers later gets nothing and would have to call this
     * again.
     */
    public static void getAppVersion() {
        Call<VersionDetail> call = ApiClient.getClient().getVersionDetail();
        call.enqueue(new RetrofitCallback<VersionDetail>() {
            @Override
            public void onSuccess(Call<VersionDetail> call, Response<VersionDetail> response) {
                EventBus.getDefault().post(new AppVersionSuccessEvent(response.body()));
            }

            @Override
            public void onRequestFailure(String errorCode, String errorMessage) {
                EventBus.getDefault().post(new AppVersionErrorEvent(errorCode, errorMessage));
            }
        });
    }

    public static class VersionDetail {

        @SerializedName("version_name")
        String versionName;

        @SerializedName("store_app_version")
        String appStoreVersion;

        @SerializedName("min_supported_version")
        String minimumSupportedVersion;

        public String getVersionName() {
            return versionName;
        }

        public String getAppStoreVersion() {
            return appStoreVersion;
        }

        public String getMinimumSupportedVersion() {
            return minimumSupportedVersion;
        }
    }

    public static class AppVersionSuccessEvent {
        VersionDetail versionDetail;

        public VersionDetail getVersionDetail() {
            return versionDetail;
        }

        public AppVersionSuccessEvent(VersionDetail versionDetail) {
            this.versionDetail = versionDetail;
        }
    }

    public static class AppVersionErrorEvent extends ErrorEvent {

        public AppVersionErrorEvent(String errorCode, String errorMessage) {
            super(errorCode, errorMessage);
        }
    }
}
