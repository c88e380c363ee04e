package com.dorlerex.apiservice.eventbus;

/**
 * Carries the message and description of a failed home request.
 */
public class HomeErrorEvent extends ErrorEvent {
    public HomeErrorEvent(String message, String description) {
        super(message, description);
    }
}
