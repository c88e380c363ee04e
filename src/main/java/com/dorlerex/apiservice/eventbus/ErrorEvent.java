package com.dorlerex.apiservice.eventbus;

/**
 * Base of the failed-request events: an error code and a readable message, as passed to
 * RetrofitCallback.onRequestFailure.
 */
public class ErrorEvent {
    private final String errorCode;
    private final String errorMessage;

    public ErrorEvent(String errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
