/*
 * Holds an icon's image URL and accessibility text, which Gson reads from JSON under the
 * serialized names and which can be passed between Android components as a Parcelable.
 */
package com.valsaro.tmtcore.common.asset

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class Icon(
    @SerializedName("url") var url: String = "",
    @SerializedName("accessibility_value") var accessibilityValue: String = ""
) : Parcelable {

    /**
     * Reads url and then accessibilityValue, matching writeToParcel's order; the !! throws if
     * either string in the parcel is null.
     */
    constructor(parcel: Parcel) : this(parcel.readString()!!, parcel.readString()!!)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(url)
        parcel.writeString(accessibilityValue)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Icon> {
        override fun createFromParcel(parcel: Parcel): Icon = Icon(parcel)

        override fun newArray(size: Int): Array<Icon?> {
            return arrayOfNulls(size)
        }
    }
}
