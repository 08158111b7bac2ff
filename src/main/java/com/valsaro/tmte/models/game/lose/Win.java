package com.valsaro.tmte.models.game.lose;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * The win zone of a game: the animation shown when the player wins.
 */
public class Win implements Parcelable {
    @SerializedName("animation")
    private WinBackgroundAsset animation;

    /**
     * Never returns null; a missing animation yields a new empty asset that is not stored.
     */
    public WinBackgroundAsset getWinAnimation() {
        return animation != null ? animation : new WinBackgroundAsset();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.animation, flags);
    }

    public Win() {
    }

    protected Win(Parcel in) {
        this.animation = in.readParcelable(WinBackgroundAsset.class.getClassLoader());
    }

    public static final Parcelable.Creator<Win> CREATOR = new Parcelable.Creator<Win>() {
        @Override
        public Win createFromParcel(Parcel source) {
            return new Win(source);
        }

        @Override
        public Win[] newArray(int size) {
            return new Win[size];
        }
    };
}
