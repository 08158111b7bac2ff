/*
 * Wraps the ViewContainer for the privacy center entry, which Gson reads from the view key, and
 * carries it through a Parcel as one tagged value.
 */
package com.valsaro.tmte.models.donotsell;

import android.os.Parcel;
import android.os.Parcelable;

import com.valsaro.tmte.models.common.ViewContainer;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * This is view for Privacy center
 */

public class PrivacyCenter implements Parcelable {

    @Expose
    @SerializedName("view")
    private ViewContainer view;

    /**
     * Returns null when no view was parsed, including on the empty default that
     * DoNotSell.getPrivacyCenter creates.
     */
    public ViewContainer getView() {
        return view;
    }

    public void setView(ViewContainer view) {
        this.view = view;
    }

    public PrivacyCenter(){}

    public PrivacyCenter(ViewContainer view,
                         String target){
        this.view = view;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The single entry written here must match the single readValue in the Parcel constructor;
        // a null view round-trips as null.
        dest.writeValue(this.view);
    }

    protected PrivacyCenter(Parcel in) {
        this.view = (ViewContainer) in.readValue(ViewContainer.class.getClassLoader());
    }

    public static final Creator<PrivacyCenter> CREATOR = new Creator<PrivacyCenter>() {
        @Override
        public PrivacyCenter createFromParcel(Parcel source) {return new PrivacyCenter(source);}

        @Override
        public PrivacyCenter[] newArray(int size) {return new PrivacyCenter[size];}
    };
}
