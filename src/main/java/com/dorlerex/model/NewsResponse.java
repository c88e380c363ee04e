package com.dorlerex.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of {@code news}: the first page, plus the featured items shown in the pager.
 */
public class NewsResponse extends NextNewsResponse {
    @SerializedName("featured_news")
    private List<NewsList> featuredNews;

    public List<NewsList> getFeaturedNews() {
        return featuredNews;
    }
}
