/*
 * Holds a nullable height and width mapped from JSON keys and makes them Parcelable. Each value is
 * written as a 0/1 presence flag followed by the int when present, and the Parcel constructor
 * reads height before width in that same order.
 */
package com.valsaro.tmtcore.models.profile

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class Size(
    @field:SerializedName("height")
    var height: Int? = null,
    @field:SerializedName("width")
    var width: Int? = null
): Parcelable {
    /**
     * A flag of 0 yields null without reading a value, so Size(height = 3, width = null)
     * round-trips as the ints 1, 3, 0.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt().let { if (it != 0) parcel.readInt() else null },
        parcel.readInt().let { if (it != 0) parcel.readInt() else null },
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        height.also {
            if (it == null) parcel.writeInt(0) else {
                parcel.writeInt(1)
                parcel.writeInt(it)
            }
        }
        width.also {
            if (it == null) parcel.writeInt(0) else {
                parcel.writeInt(1)
                parcel.writeInt(it)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Size> {
        override fun createFromParcel(parcel: Parcel): Size {
            return Size(parcel)
        }

        override fun newArray(size: Int): Array<Size?> {
            return arrayOfNulls(size)
        }
    }
}
