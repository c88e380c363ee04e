package com.dorlerex.model;

import com.google.gson.annotations.SerializedName;

/**
 * A row of the weekly schedule. {@code day} is not in the JSON: ScheduleService sets it from the
 * weekday list the row came in (0 = Sunday ... 6 = Saturday) before storing.
 */
public class Schedule {
    @SerializedName("show_id")
    private String showId;

    private String title;

    @SerializedName("start_time")
    private String startTime;

    @SerializedName("end_time")
    private String endTime;

    private int day;

    public String getShowId() {
        return showId;
    }

    public void setShowId(String showId) {
        this.showId = showId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }
}
