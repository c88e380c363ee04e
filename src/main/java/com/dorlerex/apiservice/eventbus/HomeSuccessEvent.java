package com.dorlerex.apiservice.eventbus;

import com.dorlerex.model.HomeResponse;

/**
 * Wraps a HomeResponse. getLive and setLive read and replace it.
 */
public class HomeSuccessEvent {
    private HomeResponse response;

    public HomeResponse getLive() {
        return response;
    }

    public void setLive(HomeResponse response) {
        this.response = response;
    }

    public HomeSuccessEvent(HomeResponse response) {
        this.response = response;
    }
}
