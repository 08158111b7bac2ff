/*
 * Carries a content key and an eTag as a request value that can cross component boundaries as a
 * Parcelable. The setters return this, so a request can be built in one chain, for example new
 * ContentRequest().setContentKey(key).seteTag(tag). Both values are written and read as strings,
 * key first and then eTag.
 */
package com.valsaro.tmte.models.wallet;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Model class for a wallet content request.
 */

public class ContentRequest implements Parcelable{
    private String contentKey;
    private String eTag;

    public ContentRequest() {
    }

    public String getContentKey() {
        return contentKey;
    }

    public String geteTag() {
        return eTag;
    }

    public ContentRequest setContentKey(String contentKey) {
        this.contentKey = contentKey;
        return this;
    }

    public ContentRequest seteTag(String eTag) {
        this.eTag = eTag;
        return this;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.contentKey);
        dest.writeString(this.eTag);
    }

    /**
     * Reads the two strings back in the order writeToParcel wrote them; either one comes back null
     * if it was never set.
     */
    protected ContentRequest(Parcel in) {
        this.contentKey = in.readString();
        this.eTag = in.readString();
    }

    public static final Parcelable.Creator<ContentRequest> CREATOR = new Parcelable.Creator<ContentRequest>() {
        @Override
        public ContentRequest createFromParcel(Parcel source) {
            return new ContentRequest(source);
        }

        @Override
        public ContentRequest[] newArray(int size) {
            return new ContentRequest[size];
        }
    };
}
