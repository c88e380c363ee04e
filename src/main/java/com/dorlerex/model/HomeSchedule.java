package com.dorlerex.model;

import com.google.gson.annotations.SerializedName;

/**
 * A schedule row of the home screen. {@code today} is not in the JSON: HomeService sets it on
 * today's rows so they stay apart from tomorrow's in the one stored table.
 */
public class HomeSchedule {
    @SerializedName("show_id")
    private String showId;

    private String title;

    @SerializedName("start_time")
    private String startTime;

    @SerializedName("end_time")
    private String endTime;

    private boolean today;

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

    public boolean isToday() {
        return today;
    }

    public void setToday(boolean today) {
        this.today = today;
    }
}
