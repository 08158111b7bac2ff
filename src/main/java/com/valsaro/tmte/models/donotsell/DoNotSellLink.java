/*
 * Wraps the ViewContainer that describes the Do Not Sell settings link, which Gson reads from the
 * view key, and passes it between components as a Parcelable.
 */
package com.valsaro.tmte.models.donotsell;

import android.os.Parcel;
import android.os.Parcelable;

import com.valsaro.tmte.models.common.ViewContainer;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Do not Sell setting link view
 */

public class DoNotSellLink implements Parcelable {

    @Expose
    @SerializedName("view")
    private ViewContainer view;

    /**
     * Returns null when the JSON had no view key.
     */
    public ViewContainer getView() {
        return view;
    }

    public void setView(ViewContainer view) {
        this.view = view;
    }

    public DoNotSellLink(){}

    public DoNotSellLink(ViewContainer view,
                         String target){
        this.view = view;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue stores a type tag and then the ViewContainer's own parcel data, or a null
        // marker; the Parcel constructor reverses this and casts the result.
        dest.writeValue(this.view);
    }

    protected DoNotSellLink(Parcel in) {
        this.view = (ViewContainer) in.readValue(ViewContainer.class.getClassLoader());
    }

    public static final Creator<DoNotSellLink> CREATOR = new Creator<DoNotSellLink>() {
        @Override
        public DoNotSellLink createFromParcel(Parcel source) {return new DoNotSellLink(source);}

        @Override
        public DoNotSellLink[] newArray(int size) {return new DoNotSellLink[size];}
    };
}
