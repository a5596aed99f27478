/*
 * Parcelable so that lists of media can travel in Intents, as the picker's result does. The parcel
 * constructor and writeToParcel must keep the same field order.
 */
package com.velvinia.television.player.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A local picture, video or audio file. duration is the "mm:ss" text, durationV the length in ms;
 * width and height stay null when unknown.
 */
public class MediaModel implements Parcelable {
    private String name;
    private String path;
    private String duration;
    private long durationV;
    /**
     * Boxed Integer rather than int, so a missing size can be told apart from zero.
     */
    private Integer width;
    private Integer height;

    public MediaModel() {
    }

    /**
     * Reads in exactly the order writeToParcel writes; a new field must be added at the same place
     * in both.
     */
    protected MediaModel(Parcel in) {
        name = in.readString();
        path = in.readString();
        duration = in.readString();
        durationV = in.readLong();
        // readValue gives back the null that writeValue stored for an unknown size.
        width = (Integer) in.readValue(Integer.class.getClassLoader());
        height = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(path);
        dest.writeString(duration);
        dest.writeLong(durationV);
        // writeValue rather than writeInt keeps a null width or height, writing a type tag before
        // the value.
        dest.writeValue(width);
        dest.writeValue(height);
    }

    @Override
    public int describeContents() {
        // 0: the parcel holds no file descriptors.
        return 0;
    }

    /**
     * Parcelable needs this static CREATOR to rebuild objects and arrays from a parcel.
     */
    public static final Creator<MediaModel> CREATOR = new Creator<MediaModel>() {
        @Override
        public MediaModel createFromParcel(Parcel in) {
            return new MediaModel(in);
        }

        @Override
        public MediaModel[] newArray(int size) {
            return new MediaModel[size];
        }
    };

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public long getDurationV() {
        return durationV;
    }

    public void setDurationV(long durationV) {
        this.durationV = durationV;
    }

    public Integer getWidth() {
        return width;
    }

    public void setWidth(Integer width) {
        this.width = width;
    }

    public Integer getHeight() {
        return height;
    }

    public void setHeight(Integer height) {
        this.height = height;
    }
}
