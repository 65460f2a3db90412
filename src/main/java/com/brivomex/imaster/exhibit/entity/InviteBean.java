/*
 * Describes an invited visitor (id, two forms of the name, IM account and avatar) and implements
 * Parcelable so it can be passed between Android components. writeToParcel writes the five
 * strings, the Parcel constructor reads them back, and CREATOR rebuilds instances through that
 * constructor, so those two must keep the same field order.
 */
package com.brivomex.imaster.exhibit.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class InviteBean implements Parcelable {
    private String id;
    private String visitorName;
    //English of visitorName
    private String visitorEnName;
    //The account of Easemob IM
    private String easemobAccount;
    //Head Portrait
    private String headPortrait;

    /**
     * The parameter order puts visitorEnName before visitorName, which differs from the field
     * order, so positional callers must pass the English name second.
     */
    public InviteBean(String id, String visitorEnName, String visitorName, String easemobAccount, String headPortrait) {
        this.id = id;
        this.visitorName = visitorName;
        this.visitorEnName = visitorEnName;
        this.easemobAccount = easemobAccount;
        this.headPortrait = headPortrait;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getVisitorName() {
        return visitorName;
    }

    public void setVisitorName(String visitorName) {
        this.visitorName = visitorName;
    }

    public String getVisitorEnName() {
        return visitorEnName;
    }

    public void setVisitorEnName(String visitorEnName) {
        this.visitorEnName = visitorEnName;
    }

    public String getEasemobAccount() {
        return easemobAccount;
    }

    public void setEasemobAccount(String easemobAccount) {
        this.easemobAccount = easemobAccount;
    }

    public String getHeadPortrait() {
        return headPortrait;
    }

    public void setHeadPortrait(String headPortrait) {
        this.headPortrait = headPortrait;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order id, visitorName, visitorEnName, easemobAccount, headPortrait must match the
        // reads in the Parcel constructor; a new field has to go at the same position in both
        // places or every later string shifts.
        dest.writeString(this.id);
        dest.writeString(this.visitorName);
        dest.writeString(this.visitorEnName);
        dest.writeString(this.easemobAccount);
        dest.writeString(this.headPortrait);
    }

    /**
     * Leaves every field null.
     */
    public InviteBean() {
    }

    protected InviteBean(Parcel in) {
        this.id = in.readString();
        this.visitorName = in.readString();
        this.visitorEnName = in.readString();
        this.easemobAccount = in.readString();
        this.headPortrait = in.readString();
    }

    /**
     * Android's unmarshalling looks up this field by the name CREATOR, so it must stay public,
     * static and final.
     */
    public static final Parcelable.Creator<InviteBean> CREATOR = new Parcelable.Creator<InviteBean>() {
        @Override
        public InviteBean createFromParcel(Parcel source) {
            return new InviteBean(source);
        }

        @Override
        public InviteBean[] newArray(int size) {
            return new InviteBean[size];
        }
    };
}
