package com.dorlerex.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of {@code news/{last}}: the page after the cursor. {@code last} is the cursor for the
 * page after this one, null when there are no more pages.
 */
public class NextNewsResponse {
    private String last;

    @SerializedName("all_news")
    private List<NewsList> allNews;

    public String getLast() {
        return last;
    }

    public List<NewsList> getAllNews() {
        return allNews;
    }
}
