package com.dorlerex.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of {@code programs}: the first page of shows, plus the featured shows of the pager.
 */
public class ProgramResponse extends ProgramNextResponse {
    @SerializedName("featured_shows")
    private List<Program> featuredShows;

    public List<Program> getFeaturedShows() {
        return featuredShows;
    }
}
