package com.dorlerex.model;

import com.google.gson.annotations.SerializedName;

/**
 * The show's next airing: the weekday as a number in a string and the times as "HH:mm:ss".
 */
public class NextEpisode {
    private String day;

    @SerializedName("start_time")
    private String startTime;

    @SerializedName("end_time")
    private String endTime;

    public String getDay() {
        return day;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }
}
