/*
 * Writes news rows into the news_list table through DatabaseHelper, one transaction per insertAll
 * call. insertAll only appends, so replacing the stored page means calling deleteAll first.
 */
package com.dorlerex.model.databasemodel;

import android.content.ContentValues;

import com.dorlerex.model.NewsList;

import java.util.ArrayList;
import java.util.List;

/**
 * The stored first page of news (its items and the featured ones).
 */
public class NewsListModel {
    private static final String TABLE = "news_list";
    private static NewsListModel instance;

    public static synchronized NewsListModel getInstance() {
        if (instance == null) {
            instance = new NewsListModel();
        }
        return instance;
    }

    public void deleteAll() {
        DatabaseHelper.db().delete(TABLE, null, null);
    }

    /**
     * Each field goes to the column of the matching JSON name, and a null field is stored as SQL
     * NULL. An empty list writes nothing.
     */
    public void insertAll(List<NewsList> list) {
        List<ContentValues> rows = new ArrayList<>();
        for (NewsList news : list) {
            ContentValues row = new ContentValues();
            row.put("news_id", news.getNewsId());
            row.put("title", news.getTitle());
            row.put("category", news.getCategory());
            row.put("banner", news.getBanner());
            row.put("detail", news.getDetail());
            row.put("pub_date", news.getPubDate());
            rows.add(row);
        }
        DatabaseHelper.insertAll(TABLE, rows);
    }
}
