package com.dorlerex.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of {@code home}: the programme on air, the live stream URL and the schedule rows of today
 * and tomorrow.
 */
public class HomeResponse {
    private Live live;

    @SerializedName("live_url")
    private String liveUrl;

    @SerializedName("schedule_today")
    private List<HomeSchedule> scheduleToday;

    @SerializedName("schedule_tomorrow")
    private List<HomeSchedule> scheduleTom;

    public Live getLive() {
        return live;
    }

    public String getLiveUrl() {
        return liveUrl;
    }

    public List<HomeSchedule> getScheduleToday() {
        return scheduleToday;
    }

    public List<HomeSchedule> getScheduleTom() {
        return scheduleTom;
    }
}
