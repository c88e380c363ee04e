/*
 * Sends the device token, app version code, action and email as a form POST to REGISTRATION_URL.
 * It reports the outcome over EventBus with the SuccessEvent or ErrorEvent declared here.
 */
package com.dorlerex.apiservice;

import android.util.Log;

import com.dorlerex.utils.RetrofitCallback;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Response;

public class GcmRegistrationAndUtilsService {


    private static final String TAG = "GcmRegistrationAndUtils";

    /**
     * Public and not final, so a run or a test can point the registration at another server.
     */
    public static String REGISTRATION_URL = "https://appv1.radio-app.example/device_registration_android.php";

    /**
     * Reads REGISTRATION_URL when the call is built, so a change to it affects only later calls.
     * The parameters are passed straight through as form fields.
     */
    public static void postGcmTokenAndOtherDetail(int appVersionCode, String gcmToken, String action, String email) {
        Call<Object> call = ApiClient.getClient().postGcmTokenAndAppVersion(REGISTRATION_URL, appVersionCode, gcmToken, action, email);
        call.enqueue(new RetrofitCallback<Object>() {
            @Override
            public void onSuccess(Call<Object> call, Response<Object> response) {
                EventBus.getDefault().post(new SuccessEvent());
            }

            @Override
            public void onRequestFailure(String errorCode, String errorMessage) {
                Log.d(TAG, "onRequestFailure() called with: errorCode = [" + errorCode + "], errorMessage = [" + errorMessage + "]");
                // Logs the failure before posting, so it appears in the debug log even when no
                // subscriber is registered.
                EventBus.getDefault().post(new ErrorEvent(errorCode, errorMessage));
            }
        });
    }

    /**
     * Shares its simple name with its base class, so the extends clause needs the fully qualified
     * name. Subscribers tell this failure apart from other error events by its type.
     */
    public static class ErrorEvent extends com.dorlerex.apiservice.eventbus.ErrorEvent {

        public ErrorEvent(String errorCode, String errorMessage) {
            super(errorCode, errorMessage);
        }
    }

    /**
     * Carries no data, and the reply body is dropped.
     */
    public static class SuccessEvent {
    }

}
