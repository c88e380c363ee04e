package com.dorlerex.apiservice.eventbus;

/**
 * Carries the error code and message of a failed home request.
 */
public class HomeErrorEvent extends ErrorEvent {
    public HomeErrorEvent(String errorCode, String errorMessage) {
        super(errorCode, errorMessage);
    }
}
