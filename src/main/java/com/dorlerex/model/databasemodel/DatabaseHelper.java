package com.dorlerex.model.databasemodel;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.dorlerex.utils.MyApp;

import java.util.List;

/**
 * The app's one SQLite database, holding the tables of HomeScheduleModel, ScheduleModel and
 * NewsListModel.
 */
class DatabaseHelper extends SQLiteOpenHelper {
    private static DatabaseHelper instance;
    private final Context context;

    private DatabaseHelper(Context context) {
        super(context, "dorlerex.db", null, 1);
        this.context = context;
    }

    /**
     * The open database of the running application; a new application instance (a new process,
     * or a new Robolectric test) gets a new helper.
     */
    static synchronized SQLiteDatabase db() {
        if (instance == null || instance.context != MyApp.getInstance()) {
            instance = new DatabaseHelper(MyApp.getInstance());
        }
        return instance.getWritableDatabase();
    }

    /**
     * Inserts the rows in list order in one transaction.
     */
    static void insertAll(String table, List<ContentValues> rows) {
        SQLiteDatabase db = db();
        db.beginTransaction();
        try {
            for (ContentValues row : rows) {
                db.insert(table, null, row);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE home_schedule (_id INTEGER PRIMARY KEY AUTOINCREMENT, show_id TEXT, "
                + "title TEXT, start_time TEXT, end_time TEXT, today INTEGER)");
        db.execSQL("CREATE TABLE schedule (_id INTEGER PRIMARY KEY AUTOINCREMENT, show_id TEXT, "
                + "title TEXT, start_time TEXT, end_time TEXT, day INTEGER)");
        db.execSQL("CREATE TABLE news_list (_id INTEGER PRIMARY KEY AUTOINCREMENT, news_id TEXT, "
                + "title TEXT, category TEXT, banner TEXT, detail TEXT, pub_date TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Only version 1 exists.
    }
}
