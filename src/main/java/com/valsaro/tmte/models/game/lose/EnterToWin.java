/*
 * Holds one optional animation asset, parsed by Gson from the JSON key "animation", and carries it
 * across Android Parcel boundaries. The getter substitutes an empty asset, so callers need no null
 * check.
 */
package com.valsaro.tmte.models.game.lose;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class EnterToWin implements Parcelable {
    @SerializedName("animation")
    private EnterToWinBackgroundAsset animation;

    /**
     * A missing animation yields a new EnterToWinBackgroundAsset on every call, and that default
     * is never stored, so changes made to it are lost.
     */
    public EnterToWinBackgroundAsset getEtwAnimation() {
        return animation != null ? animation : new EnterToWinBackgroundAsset();
    }

    @Override
    public String toString() {
        return "Lose{" +
                "animation=" + animation +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.animation, flags);
    }

    public EnterToWin() {
    }

    /**
     * Reads back the single nested parcelable written by writeToParcel; a null written there comes
     * back as null.
     */
    protected EnterToWin(Parcel in) {
        this.animation = in.readParcelable(EnterToWinBackgroundAsset.class.getClassLoader());
    }

    public static final Parcelable.Creator<EnterToWin> CREATOR = new Parcelable.Creator<EnterToWin>() {
        @Override
        public EnterToWin createFromParcel(Parcel source) {
            return new EnterToWin(source);
        }

        @Override
        public EnterToWin[] newArray(int size) {
            return new EnterToWin[size];
        }
    };
}
