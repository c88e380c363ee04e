package com.dorlerex.apiservice.eventbus;

import com.dorlerex.model.HomeResponse;

/**
 * Wraps a HomeResponse. getResponse and setResponse read and replace it.
 */
public class HomeSuccessEvent {
    private HomeResponse response;

    public HomeResponse getResponse() {
        return response;
    }

    public void setResponse(HomeResponse response) {
        this.response = response;
    }

    public HomeSuccessEvent(HomeResponse response) {
        this.response = response;
    }
}
