/*
 * Holds a font family name and a numeric size, read by Gson from the family and size keys and
 * copied through a Parcel in that order.
 */
package com.valsaro.tmte.models.modules.group;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Font implements Parcelable {

    protected Font(Parcel in) {
        this.family = (String) in.readValue(String.class.getClassLoader());
        // writeValue stored size as a boxed Long, so the value read back is unboxed by this cast;
        // this read must stay second to match writeToParcel.
        this.size = (long) in.readValue(long.class.getClassLoader());
    }

    public Font() {
    }

    public static final Creator<Font> CREATOR = new Creator<Font>() {
        @Override
        public Font createFromParcel(Parcel in) {
            return new Font(in);
        }

        @Override
        public Font[] newArray(int size) {
            return new Font[size];
        }
    };

    @Expose
    @SerializedName("family")
    private String family;

    @Expose
    @SerializedName("size")
    private long size;

    public String getFamily() {
        return family;
    }

    public long getSize() {
        return size;
    }

    public void setFamily(String family) {
        this.family = family;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public Font withFamily(String family) {
        this.family = family;
        return this;
    }

    /**
     * Sets the size on this instance and returns it so setup can be chained.
     */
    public Font withSize(long size) {
        this.size = size;
        return this;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(family);
        // The long is boxed to a Long before it is written.
        dest.writeValue(size);
    }

}
