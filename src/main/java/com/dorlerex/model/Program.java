package com.dorlerex.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * A show of the programme list and of the featured pager; Parcelable because each featured page
 * gets its show as a fragment argument.
 */
public class Program implements Parcelable {
    @SerializedName("show_id")
    private String showId;

    private String title;

    /**
     * When the show is on air, as display text.
     */
    @SerializedName("show_time")
    private String showTime;

    public Program() {
    }

    protected Program(Parcel in) {
        showId = in.readString();
        title = in.readString();
        showTime = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(showId);
        dest.writeString(title);
        dest.writeString(showTime);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Program> CREATOR = new Creator<Program>() {
        @Override
        public Program createFromParcel(Parcel in) {
            return new Program(in);
        }

        @Override
        public Program[] newArray(int size) {
            return new Program[size];
        }
    };

    public String getShowId() {
        return showId;
    }

    public String getTitle() {
        return title;
    }

    public String getShowTime() {
        return showTime;
    }
}
