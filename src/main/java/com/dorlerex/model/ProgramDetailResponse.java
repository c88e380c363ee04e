package com.dorlerex.model;

import com.dorlerex.apiservice.ProgramDetailService;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of {@code programs/detail/{id}}: the show, its latest episode, its next airing (null when
 * none is scheduled) and its other episodes.
 */
public class ProgramDetailResponse {
    @SerializedName("show_details")
    private ShowDetails showDetails;

    @SerializedName("latest_episodes")
    private ProgramDetailService.LatestEpisodes latestEpisodes;

    @SerializedName("next_episodes")
    private NextEpisode nextEpisodes;

    @SerializedName("other_episodes")
    private List<ProgramDetail> otherEpisodes;

    public ShowDetails getShowDetails() {
        return showDetails;
    }

    /**
     * The video id of the latest episode, the one the player cues; null when there is none.
     */
    public String getLatestEpisodes() {
        return latestEpisodes == null ? null : latestEpisodes.getVideoId();
    }

    public NextEpisode getNextEpisodes() {
        return nextEpisodes;
    }

    public List<ProgramDetail> getOtherEpisodes() {
        return otherEpisodes;
    }

    public static class ShowDetails {
        private String title, summary;

        @SerializedName("show_time")
        private String showTime;

        @SerializedName("share_url")
        private String shareUrl;

        public String getTitle() {
            return title;
        }

        public String getSummary() {
            return summary;
        }

        public String getShowTime() {
            return showTime;
        }

        public String getShareUrl() {
            return shareUrl;
        }
    }
}
