package com.dorlerex.apiservice;

import com.dorlerex.utils.Constants;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit client (OkHttp, Gson) for ApiInterface.
 */
public class ApiClient {

    /**
     * The server the API calls go to; it must end with "/". Public and not final, so a run or a
     * test can point the app at another server; the next getClient() call then builds a new
     * client for it.
     */
    public static String BASE_URL = Constants.BASE_URL;

    private static ApiInterface apiInterface;
    private static String clientBaseUrl;

    public static synchronized ApiInterface getClient() {
        if (apiInterface == null || !BASE_URL.equals(clientBaseUrl)) {
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(BASE_URL)
                    .client(new OkHttpClient())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
            apiInterface = retrofit.create(ApiInterface.class);
            clientBaseUrl = BASE_URL;
        }
        return apiInterface;
    }
}
