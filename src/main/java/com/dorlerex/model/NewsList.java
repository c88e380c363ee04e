package com.dorlerex.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * A news item of the list and of the featured pager; Parcelable because each featured page gets
 * its item as a fragment argument.
 */
public class NewsList implements Parcelable {
    @SerializedName("news_id")
    private String newsId;

    private String title, category, banner, detail;

    @SerializedName("pub_date")
    private String pubDate;

    public NewsList() {
    }

    protected NewsList(Parcel in) {
        newsId = in.readString();
        title = in.readString();
        category = in.readString();
        banner = in.readString();
        detail = in.readString();
        pubDate = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(newsId);
        dest.writeString(title);
        dest.writeString(category);
        dest.writeString(banner);
        dest.writeString(detail);
        dest.writeString(pubDate);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<NewsList> CREATOR = new Creator<NewsList>() {
        @Override
        public NewsList createFromParcel(Parcel in) {
            return new NewsList(in);
        }

        @Override
        public NewsList[] newArray(int size) {
            return new NewsList[size];
        }
    };

    public String getNewsId() {
        return newsId;
    }

    public String getTitle() {
        return title;
    }

    public String getCategory() {
        return category;
    }

    /**
     * The banner image's source URL; callers ask for a resized copy through ImageSizeUtility.
     */
    public String getBanner() {
        return banner;
    }

    /**
     * A short summary of the story.
     */
    public String getDetail() {
        return detail;
    }

    public String getPubDate() {
        return pubDate;
    }
}
