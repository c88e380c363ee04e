/*
 * Stores the weekly schedule and reads it back one day at a time. insertAll writes every row with
 * its day number in one transaction. hasData tells whether anything is stored, and getSchedule
 * filters by day while keeping insertion order. insertAll only appends, so a full replacement
 * calls deleteAll first.
 */
package com.dorlerex.model.databasemodel;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;

import com.dorlerex.model.Schedule;

import java.util.ArrayList;
import java.util.List;

/**
 * The stored weekly schedule, one row per show airing, kept per day (0 = Sunday ... 6 =
 * Saturday).
 */
public class ScheduleModel {
    private static final String TABLE = "schedule";
    private static ScheduleModel instance;

    public static synchronized ScheduleModel getInstance() {
        if (instance == null) {
            instance = new ScheduleModel();
        }
        return instance;
    }

    public void deleteAll() {
        DatabaseHelper.db().delete(TABLE, null, null);
    }

    public void insertAll(List<Schedule> list) {
        List<ContentValues> rows = new ArrayList<>();
        for (Schedule schedule : list) {
            ContentValues row = new ContentValues();
            row.put("show_id", schedule.getShowId());
            row.put("title", schedule.getTitle());
            row.put("start_time", schedule.getStartTime());
            row.put("end_time", schedule.getEndTime());
            // The day is stored as an integer so getSchedule can match it with plain equality. A
            // Schedule whose day was never set is stored as 0, Sunday.
            row.put("day", schedule.getDay());
            rows.add(row);
        }
        DatabaseHelper.insertAll(TABLE, rows);
    }

    public boolean hasData() {
        // Counts rows of all days together: any stored row gives true, and an empty table gives
        // false.
        return DatabaseUtils.queryNumEntries(DatabaseHelper.db(), TABLE) > 0;
    }

    /**
     * The rows of one day in the order they were received; empty when none are stored.
     */
    public List<Schedule> getSchedule(int day) {
        List<Schedule> list = new ArrayList<>();
        // For day 3 the selection argument is "3", so only Wednesday's rows come back. Ordering by
        // _id keeps the order they were inserted in.
        Cursor cursor = DatabaseHelper.db().query(TABLE,
                new String[]{"show_id", "title", "start_time", "end_time"},
                "day = ?", new String[]{String.valueOf(day)}, null, null, "_id");
        try {
            while (cursor.moveToNext()) {
                Schedule schedule = new Schedule();
                schedule.setShowId(cursor.getString(0));
                schedule.setTitle(cursor.getString(1));
                schedule.setStartTime(cursor.getString(2));
                schedule.setEndTime(cursor.getString(3));
                // day is not among the queried columns; it equals the argument, so it is set
                // directly.
                schedule.setDay(day);
                list.add(schedule);
            }
        } finally {
            // The cursor is closed in finally, even when a read fails.
            cursor.close();
        }
        return list;
    }
}
