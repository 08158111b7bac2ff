package com.valsaro.tmte.models.game.lose;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.valsaro.tmte.models.BaseContent;

/**
 * The content of a reveal game: its zones.
 */
public class Content extends BaseContent {
    @SerializedName("zones")
    private Zones zones;

    public Content() {
    }

    public Zones getZones() {
        return zones;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(zones, flags);
    }

    protected Content(Parcel in) {
        super(in);
        zones = in.readParcelable(Zones.class.getClassLoader());
    }

    public static final Parcelable.Creator<Content> CREATOR = new Parcelable.Creator<Content>() {
        @Override
        public Content createFromParcel(Parcel in) {
            return new Content(in);
        }

        @Override
        public Content[] newArray(int size) {
            return new Content[size];
        }
    };
}
