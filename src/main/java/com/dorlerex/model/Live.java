package com.dorlerex.model;

import com.google.gson.annotations.SerializedName;

/**
 * The programme on air, shown on the home screen as its title and "start - end".
 */
public class Live {
    private String title;

    @SerializedName("start_time")
    private String startTime;

    @SerializedName("end_time")
    private String endTime;

    public String getTitle() {
        return title;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }
}
