/*
 * Holds a font family name and a numeric size, with Gson key mapping, and parcels them as a string
 * followed by a long.
 */
package com.valsaro.tmtcore.models.home.group

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class Font (
        @SerializedName("family")
        var family: String? = null,

        @SerializedName("size")
        var size: Long = 0,
): Parcelable {
        override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(family)
                parcel.writeLong(size)
        }

        override fun describeContents(): Int = 0

        companion object {
                @JvmField val CREATOR = object : Parcelable.Creator<Font> {
                        override fun newArray(size: Int): Array<Font?> = arrayOfNulls(size)
                        // Must read family then size, mirroring writeToParcel. A Font built with
                        // defaults comes back with a null family and size 0.
                        override fun createFromParcel(parcel: Parcel): Font = Font(
                                parcel.readString(),
                                parcel.readLong())
                }
        }
}
