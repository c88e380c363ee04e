/*
 * Gson fills both fields from the reply's JSON keys; either getter returns null when its key is
 * absent.
 */
package com.dorlerex.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of {@code news/detail/{id}}: the story and related news.
 */
public class NewsDetailResponse {
    @SerializedName("news_details")
    private NewsDetail newsDetails;

    @SerializedName("other_news")
    private List<NewsDetail> otherNews;

    public NewsDetail getNewsDetails() {
        return newsDetails;
    }

    public List<NewsDetail> getOtherNews() {
        return otherNews;
    }
}
