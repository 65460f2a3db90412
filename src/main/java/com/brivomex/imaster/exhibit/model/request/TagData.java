/*
 * Parcelable pair of tag id and name, so selected tags can be put into a Bundle or Intent and
 * rebuilt through CREATOR.
 */
package com.brivomex.imaster.exhibit.model.request;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 选中的标签
 */
public class TagData implements Parcelable {
    /**
     * 标签 id
     */
    private String tagId;
    /**
     * 标签名称
     */
    private String tagName;

    /**
     * Factory that sets both fields at once, since the class exposes only getters.
     */
    public static TagData create(String tagId, String tagName) {
        TagData tagData = new TagData();
        tagData.tagId = tagId;
        tagData.tagName = tagName;
        return tagData;
    }

    public TagData() {
    }

    /**
     * Reads fields in the same order writeToParcel wrote them. Swapping either order would put the
     * name into tagId.
     */
    protected TagData(Parcel in) {
        tagId = in.readString();
        tagName = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(tagId);
        dest.writeString(tagName);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special content flags are needed.
        return 0;
    }

    public static final Creator<TagData> CREATOR = new Creator<TagData>() {
        @Override
        public TagData createFromParcel(Parcel in) {
            return new TagData(in);
        }

        @Override
        public TagData[] newArray(int size) {
            return new TagData[size];
        }
    };

    public String getTagId() {
        return tagId;
    }

    public String getTagName() {
        return tagName;
    }
}
