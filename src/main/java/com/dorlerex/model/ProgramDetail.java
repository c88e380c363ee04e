package com.dorlerex.model;

import com.google.gson.annotations.SerializedName;

/**
 * An episode of a show, listed under the show's detail; a tap plays its video.
 */
public class ProgramDetail {
    @SerializedName("video_id")
    private String videoId;

    @SerializedName("program_title")
    private String programTitle;

    @SerializedName("published_date")
    private String publishedDate;

    @SerializedName("thumb_path")
    private String thumbPath;

    public String getVideoId() {
        return videoId;
    }

    public String getProgramTitle() {
        return programTitle;
    }

    public String getPublishedDate() {
        return publishedDate;
    }

    public String getThumbPath() {
        return thumbPath;
    }
}
