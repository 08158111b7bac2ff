/*
 * A group of call-to-action buttons with two alignment strings, parsed by Gson from "align",
 * "horizontalAlign" and "list". Parceling writes the two strings and then the list, and the Parcel
 * constructor reads them back in that order.
 */
package com.valsaro.tmte.models.common;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CTAButtons implements Parcelable {

    @SerializedName("align")
    private String mAlign;

    @SerializedName("horizontalAlign")
    private String mHorizontalAlign;

    @SerializedName("list")
    private List<CTAButton> mCTAButton;

    protected CTAButtons(Parcel in) {
        mAlign = in.readString();
        mHorizontalAlign = in.readString();
        // readArrayList uses CTAButton's class loader to find each element's CREATOR, since
        // writeList stores each button as a Parcelable along with its class name. A null list
        // written by writeList reads back as null.
        mCTAButton = in.readArrayList(CTAButton.class.getClassLoader());
    }

    public String getAlign() {
        return mAlign;
    }

    public String getHorizontalAlign() {
        return mHorizontalAlign;
    }

    /**
     * Returns the field itself, which is null when the JSON had no "list" key.
     */
    public List<CTAButton> getStackButton() {
        return mCTAButton;
    }

    public void setAlign(String align) {
        this.mAlign = align;
    }

    public void setHorizontalAlign(String horizontalAlign) {
        this.mHorizontalAlign = horizontalAlign;
    }

    public void setStackButton(List<CTAButton> stackButton) {
        this.mCTAButton = stackButton;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mAlign);
        dest.writeString(mHorizontalAlign);
        // Each element goes through CTAButton.writeToParcel, so each button carries only what that
        // method writes.
        dest.writeList(mCTAButton);
    }

    public static final Parcelable.Creator<CTAButtons> CREATOR = new Parcelable.Creator<CTAButtons>() {
        @Override
        public CTAButtons createFromParcel(Parcel source) {
            return new CTAButtons(source);
        }

        @Override
        public CTAButtons[] newArray(int size) {
            return new CTAButtons[size];
        }
    };
}
