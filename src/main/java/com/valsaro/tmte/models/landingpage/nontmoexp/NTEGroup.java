/*
 * Pairs a page key with a fallback default page for one group. Groups are built by the
 * deserializer in this package and can be passed between Android components as a Parcelable.
 */
package com.valsaro.tmte.models.landingpage.nontmoexp;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

public class NTEGroup implements Parcelable {
    public static final Creator<NTEGroup> CREATOR = new Creator<NTEGroup>() {
        @Override
        public NTEGroup createFromParcel(Parcel in) {
            return new NTEGroup(in);
        }

        @Override
        public NTEGroup[] newArray(int size) {
            return new NTEGroup[size];
        }
    };
    @SerializedName("pageKey")
    private String pageKey;
    @SerializedName("defaultPage")
    private String defaultPage;

    /**
     * Package-private, so only same-package code such as the deserializer creates groups. Both
     * fields start empty.
     */
    NTEGroup() {
        this.pageKey = "";
        this.defaultPage = "";
    }

    /**
     * Reads the fields in the same order writeToParcel wrote them; reordering either side would
     * swap the two values.
     */
    private NTEGroup(Parcel in) {
        this.pageKey = in.readString();
        this.defaultPage = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    private String getDefaultPage() {
        String defaultPage = this.defaultPage;
        return defaultPage == null ? "" : defaultPage;
    }

    /**
     * Falls back when pageKey is null or empty. For example, pageKey "" with defaultPage "home"
     * gives "home", and with both null the result is "".
     */
    public String getPageKey() {
        return TextUtils.isEmpty(this.pageKey) ? getDefaultPage() : this.pageKey;
    }

    void setDefaultPage(String defaultPage) {
        this.defaultPage = defaultPage;
    }

    void setPageKey(String pageKey) {
        this.pageKey = pageKey;
    }

    @Override
    public String toString() {
        return "pageKey: " + getPageKey() + "\ndefaultPage: " + getDefaultPage() + "\n}";
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.pageKey);
        dest.writeString(this.defaultPage);
    }
}
