/*
 * Carries the common metadata of a content item (key, culture, version, publish and expiry
 * strings, eTag) as Gson-mapped public fields with getters and setters, and parcels it for passing
 * between Android components. The parcel order is contentKey, culture, eTag, version, publishOn,
 * expiresOn, which differs from the declaration order, so writeToParcel and the Parcel constructor
 * must change together. Two setters return this so calls can be chained; the rest return nothing.
 */
package com.valsaro.tmte.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class BaseContent implements Parcelable {
    @SerializedName("contentKey")
    public String contentKey;
    @SerializedName("culture")
    public String culture;
    /**
     * Boxed so an absent JSON version stays null instead of becoming zero.
     */
    @SerializedName("version")
    public Integer version;
    @SerializedName("publishOn")
    public String publishOn;
    @SerializedName("expiresOn")
    public String expiresOn;
    @SerializedName("eTag")
    public String eTag;

    public BaseContent() {
    }

    public static final Parcelable.Creator<BaseContent> CREATOR = new Parcelable.Creator<BaseContent>() {
        @Override
        public BaseContent createFromParcel(Parcel parcel) {
            return new BaseContent(parcel);
        }

        @Override
        public BaseContent[] newArray(int i) {
            return new BaseContent[i];
        }
    };


    protected BaseContent(Parcel in) {
        contentKey = in.readString();
        culture = in.readString();
        eTag = in.readString();
        // readValue pairs with writeValue in writeToParcel, which records a type tag, so a null
        // version comes back as null, which a plain readInt could not carry.
        version = (Integer) in.readValue(Integer.class.getClassLoader());
        publishOn = in.readString();
        expiresOn = in.readString();
    }


    public String getContentKey() {
        return contentKey;
    }

    public String getCulture() {
        return culture;
    }

    public String getETag() {
        return eTag;
    }

    public String getExpiresOn() {
        return expiresOn;
    }

    public String getPublishOn() {
        return publishOn;
    }

    public Integer getVersion() {
        return version;
    }

    /**
     * Returns this so it can be chained with setETag, for example new
     * BaseContent().setContentKey(k).setETag(e).
     */
    public BaseContent setContentKey(String contentKey) {
        this.contentKey = contentKey;
        return this;
    }

    public void setCulture(String culture) {
        this.culture = culture;
    }

    public BaseContent setETag(String eTag) {
        this.eTag = eTag;
        return this;
    }

    public void setExpiresOn(String expiresOn) {
        this.expiresOn = expiresOn;
    }

    public void setPublishOn(String publishOn) {
        this.publishOn = publishOn;
    }

    public void setVersion(Integer version) {
        this.version = version;
    }

    @Override
    public String toString() {
        // The output is labelled Content, not BaseContent.
        return "Content{" +
                "contentKey='" + contentKey + '\'' +
                ", culture='" + culture + '\'' +
                ", version=" + version +
                ", publishOn='" + publishOn + '\'' +
                ", expiresOn=" + expiresOn +
                ", eTag='" + eTag + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(contentKey);
        dest.writeString(culture);
        dest.writeString(eTag);
        dest.writeValue(version);
        dest.writeString(publishOn);
        dest.writeString(expiresOn);
    }

}
