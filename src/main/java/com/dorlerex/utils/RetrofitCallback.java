package com.dorlerex.utils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Splits Retrofit's callbacks into a 2xx reply (onSuccess) and everything else: a non-2xx reply
 * gives its HTTP code and message, a failed call (no reply) gives the exception's class name and
 * message.
 */
public abstract class RetrofitCallback<T> implements Callback<T> {

    public abstract void onSuccess(Call<T> call, Response<T> response);

    public abstract void onRequestFailure(String errorCode, String errorMessage);

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        if (response.isSuccessful()) {
            onSuccess(call, response);
        } else {
            onRequestFailure(String.valueOf(response.code()), response.message());
        }
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        onRequestFailure(t.getClass().getSimpleName(), t.getMessage());
    }
}
