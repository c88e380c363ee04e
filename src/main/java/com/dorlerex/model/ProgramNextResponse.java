package com.dorlerex.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of {@code programs/{id}}: the shows after the cursor. {@code last} is the cursor for the
 * page after this one, null when there are no more pages.
 */
public class ProgramNextResponse {
    private String last;

    @SerializedName("all_shows")
    private List<Program> allShows;

    public String getLast() {
        return last;
    }

    public List<Program> getAllShows() {
        return allShows;
    }
}
