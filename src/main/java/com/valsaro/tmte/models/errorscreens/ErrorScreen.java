/*
 * Extends ViewContainer with one more ViewContainer, the button, and carries both across Android
 * Parcels. The parent's state always goes first and the button second, both when writing and when
 * reading.
 */
package com.valsaro.tmte.models.errorscreens;

import android.os.Parcel;
import android.os.Parcelable;

import com.valsaro.tmte.models.common.ViewContainer;

public class ErrorScreen extends ViewContainer implements Parcelable {

    private ViewContainer button;

    public ErrorScreen() {
    }

    public ViewContainer getButton() { return button; }

    public void setButton(ViewContainer button) { this.button = button; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(this.button, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    protected ErrorScreen(Parcel in) {
        super(in);
        // Reads the button only after super(in) has consumed the parent's fields, mirroring
        // writeToParcel; a null button written there comes back as null.
        this.button = in.readParcelable(ViewContainer.class.getClassLoader());
    }

    public static final Parcelable.Creator<ErrorScreen> CREATOR = new Parcelable.Creator<ErrorScreen>() {
        @Override
        public ErrorScreen createFromParcel(Parcel source) {
            return new ErrorScreen(source);
        }

        @Override
        public ErrorScreen[] newArray(int size) {
            return new ErrorScreen[size];
        }
    };
}
