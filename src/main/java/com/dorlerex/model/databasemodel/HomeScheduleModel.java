/*
 * Stores home schedule rows and reads them back through DatabaseHelper. insertAll writes a list in
 * one transaction, and getAll rebuilds HomeSchedule objects in insertion order. insertAll only
 * appends, so a refresh must call deleteAll before it or rows accumulate.
 */
package com.dorlerex.model.databasemodel;

import android.content.ContentValues;
import android.database.Cursor;

import com.dorlerex.model.HomeSchedule;

import java.util.ArrayList;
import java.util.List;

/**
 * The home screen's stored schedule rows: today's and tomorrow's in one table, told apart by the
 * today flag.
 */
public class HomeScheduleModel {
    private static final String TABLE = "home_schedule";
    /**
     * Created lazily in getInstance. The class keeps no state of its own, and each call reaches
     * the database through DatabaseHelper.db().
     */
    private static HomeScheduleModel instance;

    public static synchronized HomeScheduleModel getInstance() {
        if (instance == null) {
            instance = new HomeScheduleModel();
        }
        return instance;
    }

    public void deleteAll() {
        // A null where clause deletes every row of the table, today's and tomorrow's alike.
        DatabaseHelper.db().delete(TABLE, null, null);
    }

    public void insertAll(List<HomeSchedule> list) {
        List<ContentValues> rows = new ArrayList<>();
        for (HomeSchedule schedule : list) {
            ContentValues row = new ContentValues();
            row.put("show_id", schedule.getShowId());
            row.put("title", schedule.getTitle());
            row.put("start_time", schedule.getStartTime());
            row.put("end_time", schedule.getEndTime());
            // SQLite has no boolean column, so the flag is stored as 1 or 0, and getAll reads it
            // back by comparing with 1.
            row.put("today", schedule.isToday() ? 1 : 0);
            rows.add(row);
        }
        // An empty list gives an empty transaction and stores nothing.
        DatabaseHelper.insertAll(TABLE, rows);
    }

    /**
     * Every stored row in the order it was inserted (today's first, then tomorrow's).
     */
    public List<HomeSchedule> getAll() {
        List<HomeSchedule> list = new ArrayList<>();
        // Ordering by the autoincrement _id returns rows in insertion order; the column array
        // fixes indexes 0 to 4 read below.
        Cursor cursor = DatabaseHelper.db().query(TABLE,
                new String[]{"show_id", "title", "start_time", "end_time", "today"},
                null, null, null, null, "_id");
        try {
            while (cursor.moveToNext()) {
                HomeSchedule schedule = new HomeSchedule();
                schedule.setShowId(cursor.getString(0));
                schedule.setTitle(cursor.getString(1));
                schedule.setStartTime(cursor.getString(2));
                schedule.setEndTime(cursor.getString(3));
                schedule.setToday(cursor.getInt(4) == 1);
                list.add(schedule);
            }
        } finally {
            // The cursor is released in finally, even if a read throws.
            cursor.close();
        }
        return list;
    }
}
