package com.dorlerex.model;

import com.google.gson.annotations.SerializedName;

/**
 * A news story in full; the related items of a detail reply use the same shape.
 */
public class NewsDetail {
    @SerializedName("news_id")
    private String newsId;

    private String title, category, banner, story;

    @SerializedName("pub_date")
    private String pubDate;

    @SerializedName("share_url")
    private String shareUrl;

    /**
     * The YouTube video id, empty or null when the story has no video.
     */
    @SerializedName("youtube_id")
    private String youtubeId;

    /**
     * The gallery's image URLs.
     */
    @SerializedName("image_array")
    private String[] imageArray;

    public String getNewsId() {
        return newsId;
    }

    public String getTitle() {
        return title;
    }

    public String getCategory() {
        return category;
    }

    public String getBanner() {
        return banner;
    }

    /**
     * The story as HTML, shown in a WebView.
     */
    public String getStory() {
        return story;
    }

    public String getPubDate() {
        return pubDate;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public String getYoutubeId() {
        return youtubeId;
    }

    public String[] getImageArray() {
        return imageArray;
    }
}
