/*
 * Carries the data for a full-screen image viewer between components as a Parcelable: the image
 * addresses, optional on-screen bounds of each thumbnail for enter and exit animations, and the
 * index to open on. Instances come only from create or from a parcel, and the write order in
 * writeToParcel must match the reading constructor.
 */
package com.brivomex.imaster.exhibit.message.exhibitors.model;

import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * 大图浏览的数据：图片地址、各缩略图在屏幕上的位置（用于进出场动画）和当前位置
 */
public class PhotoInfo implements Parcelable {
    /**
     * 图片地址
     */
    private List<String> photoUrls;
    /**
     * 各缩略图在屏幕上的位置，可为 null
     */
    private List<Rect> photoBounds;
    /**
     * 当前显示第几张
     */
    private int currentPosition;

    public static PhotoInfo create(List<String> photoUrls, List<Rect> photoBounds, int currentPosition) {
        PhotoInfo info = new PhotoInfo();
        // Copies both lists so later changes by the caller don't show through; a null address list
        // becomes empty, while null bounds stay null.
        info.photoUrls = photoUrls == null ? new ArrayList<String>() : new ArrayList<>(photoUrls);
        info.photoBounds = photoBounds == null ? null : new ArrayList<>(photoBounds);
        info.currentPosition = currentPosition;
        return info;
    }

    private PhotoInfo() {
    }

    protected PhotoInfo(Parcel in) {
        photoUrls = in.createStringArrayList();
        // Reads in the same order writeToParcel writes: addresses, bounds, then index; a null
        // bounds list written by writeTypedList comes back here as null.
        photoBounds = in.createTypedArrayList(Rect.CREATOR);
        currentPosition = in.readInt();
    }

    public List<String> getPhotoUrls() {
        return photoUrls;
    }

    public int getPhotoCount() {
        return photoUrls == null ? 0 : photoUrls.size();
    }

    public List<Rect> getPhotoBounds() {
        return photoBounds;
    }

    /**
     * Returns the same list as getPhotoBounds, just as getCurrentIndex returns the same value as
     * getCurrentPosition.
     */
    public List<Rect> getImageRects() {
        return photoBounds;
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    public int getCurrentIndex() {
        return currentPosition;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeStringList(photoUrls);
        dest.writeTypedList(photoBounds);
        dest.writeInt(currentPosition);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PhotoInfo> CREATOR = new Creator<PhotoInfo>() {
        @Override
        public PhotoInfo createFromParcel(Parcel in) {
            return new PhotoInfo(in);
        }

        @Override
        public PhotoInfo[] newArray(int size) {
            return new PhotoInfo[size];
        }
    };
}
