/*
 * Parcelable value holding an app version string and an indicator, filled by
 * AppVersionDeserializer through the setters. Getters hide null by returning an empty string,
 * while toString and the parcel carry the raw fields, so a null survives a parcel round trip.
 */
package com.valsaro.tmte.models.appversion;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

/**
 * Represents content of the app version of the backend response.
 */
public class AppVersion implements Parcelable {

    private String appVersion;
    private String indicator;

    public AppVersion() {
    }

    public String getAppVersion() {
        return !TextUtils.isEmpty(appVersion) ? appVersion : "";
    }

    public String getIndicator() {
        return !TextUtils.isEmpty(indicator) ? indicator : "";
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setIndicator(String indicator) {
        this.indicator = indicator;
    }

    @Override
    public String toString() {
        return "AppVersion{" +
                "appVersion='" + appVersion + '\'' +
                ", indicator='" + indicator + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order must match the Parcel constructor's read order: version first, then
        // indicator.
        dest.writeString(appVersion);
        dest.writeString(indicator);
    }

    protected AppVersion(Parcel in) {
        appVersion = in.readString();
        indicator = in.readString();
    }

    /**
     * Used by Android to rebuild instances from a Parcel through the protected constructor.
     */
    public static final Parcelable.Creator<AppVersion> CREATOR = new Parcelable.Creator<AppVersion>() {
        @Override
        public AppVersion createFromParcel(Parcel source) {
            return new AppVersion(source);
        }

        @Override
        public AppVersion[] newArray(int size) {
            return new AppVersion[size];
        }
    };

}
