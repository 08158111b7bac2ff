/*
 * Pairs a view_type string with a ViewContainer as Gson parses them, and carries both through a
 * Parcel with writeValue in a fixed order.
 */
package com.valsaro.tmte.models.donotsell;

import android.os.Parcel;
import android.os.Parcelable;

import com.valsaro.tmte.models.common.ViewContainer;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * This class holds a view and its view type
 */

public class Views implements Parcelable {

    @Expose
    @SerializedName("view_type")
    private String viewType;
    @Expose
    @SerializedName("view")
    private ViewContainer view;

    public static final Creator<Views> CREATOR = new Creator<Views>() {
        @Override
        public Views createFromParcel(Parcel source) {return new Views(source);}

        @Override
        public Views[] newArray(int size) {return new Views[size];}
    };

    public Views(){}

    /**
     * Both arguments are stored as given, including null.
     */
    public Views(String viewType, ViewContainer view){
        this.viewType = viewType;
        this.view = view;
    }

    public ViewContainer getView() {
        return view;
    }

    public String getViewType() {
        return viewType;
    }

    public void setView(ViewContainer view) {
        this.view = view;
    }

    public void setViewType(String viewType) {
        this.viewType = viewType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The view type comes first, then the view; the Parcel constructor casts the first value
        // to String and the second to ViewContainer, so reordering one side alone throws
        // ClassCastException on read whenever both values are non-null.
        dest.writeValue(this.viewType);
        dest.writeValue(this.view);
    }

    protected Views(Parcel in) {
        this.viewType = (String) in.readValue(String.class.getClassLoader());
        this.view = (ViewContainer) in.readValue(ViewContainer.class.getClassLoader());
    }

}
