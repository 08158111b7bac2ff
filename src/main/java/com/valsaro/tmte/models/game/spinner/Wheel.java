/*
 * Gson-mapped wheel description holding a type string, a contents string and a list of Format
 * entries. It is Parcelable so it can be passed between Android components.
 */
package com.valsaro.tmte.models.game.spinner;

import android.os.Parcel;
import android.os.Parcelable;

import com.valsaro.tmte.models.modules.Format;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Wheel implements Parcelable {

    @SerializedName("type")
    public String type;

    @SerializedName("formats")
    public List<Format> formats;

    @SerializedName("contents")
    public String contents;

    /**
     * Writes type, then contents, then formats, which is not the declaration order. The Parcel
     * constructor reads in this same order, so both must change together or values land in the
     * wrong fields.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.type);
        dest.writeString(this.contents);
        dest.writeTypedList(this.formats);
    }

    public Wheel() {
    }

    protected Wheel(Parcel in) {
        this.type = in.readString();
        this.contents = in.readString();
        // createTypedArrayList rebuilds each entry with Format.CREATOR, matching the
        // writeTypedList call above.
        this.formats = in.createTypedArrayList(Format.CREATOR);
    }

    public static final Parcelable.Creator<Wheel> CREATOR = new Parcelable.Creator<Wheel>() {
        @Override
        public Wheel createFromParcel(Parcel source) {
            return new Wheel(source);
        }

        @Override
        public Wheel[] newArray(int size) {
            return new Wheel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
