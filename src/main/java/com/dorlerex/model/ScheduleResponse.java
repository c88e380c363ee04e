package com.dorlerex.model;

import java.util.List;

/**
 * Reply of {@code schedule}: the week's rows, one list per weekday; a day may be missing or empty.
 */
public class ScheduleResponse {
    private List<Schedule> sunday, monday, tuesday, wednesday, thursday, friday, saturday;

    public List<Schedule> getSunday() {
        return sunday;
    }

    public List<Schedule> getMonday() {
        return monday;
    }

    public List<Schedule> getTuesday() {
        return tuesday;
    }

    public List<Schedule> getWednesday() {
        return wednesday;
    }

    public List<Schedule> getThursday() {
        return thursday;
    }

    public List<Schedule> getFriday() {
        return friday;
    }

    public List<Schedule> getSaturday() {
        return saturday;
    }
}
