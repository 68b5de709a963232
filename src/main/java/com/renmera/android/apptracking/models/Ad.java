/*
 * Gson fills the fields from JSON by their SerializedName keys, and the Parcelable methods carry
 * the same nine fields across an Intent. A Parcel is read by position, so writeToParcel and the
 * Parcel constructor must list the fields in the same order with matching int and string calls. A
 * new field has to be added to both at the same place. The getters expose every field read-only.
 */
package com.renmera.android.apptracking.models;

import android.content.pm.ActivityInfo;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * One house ad of the server's inventory; travels to FullscreenAdActivity as the "ads" extra.
 */
public class Ad implements Parcelable {

    @SerializedName("id")
    private int id;

    @SerializedName("title")
    private String title;

    @SerializedName("description")
    private String description;

    @SerializedName("imageUrl")
    private String imageUrl;

    @SerializedName("iconUrl")
    private String iconUrl;

    @SerializedName("clickUrl")
    private String clickUrl;

    /**
     * Package name of the advertised app; ads whose app is already installed are dropped.
     */
    @SerializedName("target")
    private String target;

    /**
     * ActivityInfo screen orientation of the fullscreen ad; portrait when the JSON has none.
     */
    @SerializedName("orientation")
    private int orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;

    /**
     * Seconds the fullscreen ad blocks close and back.
     */
    @SerializedName("countdownSeconds")
    private int countdownSeconds;

    /**
     * Gson uses this constructor, so the field initializers run first. Fields missing from the
     * JSON, such as orientation, keep their defaults.
     */
    public Ad() {
    }

    /**
     * Reads back an int, six strings and then two ints, in writeToParcel's order. Any mismatch
     * would shift every later field.
     */
    protected Ad(Parcel in) {
        id = in.readInt();
        title = in.readString();
        description = in.readString();
        imageUrl = in.readString();
        iconUrl = in.readString();
        clickUrl = in.readString();
        target = in.readString();
        orientation = in.readInt();
        countdownSeconds = in.readInt();
    }

    /**
     * Rebuilds Ads when they are read from a Parcel or an Intent extra; newArray serves
     * typed-array reads.
     */
    public static final Creator<Ad> CREATOR = new Creator<Ad>() {
        @Override
        public Ad createFromParcel(Parcel in) {
            return new Ad(in);
        }

        @Override
        public Ad[] newArray(int size) {
            return new Ad[size];
        }
    };

    /**
     * No file descriptors are written, so no flags are reported.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(title);
        dest.writeString(description);
        dest.writeString(imageUrl);
        dest.writeString(iconUrl);
        dest.writeString(clickUrl);
        dest.writeString(target);
        dest.writeInt(orientation);
        dest.writeInt(countdownSeconds);
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getClickUrl() {
        return clickUrl;
    }

    public String getTarget() {
        return target;
    }

    public int getOrientation() {
        return orientation;
    }

    public int getCountdownSeconds() {
        return countdownSeconds;
    }
}
