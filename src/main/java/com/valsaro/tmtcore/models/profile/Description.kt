/*
 * Wraps a typed description value with optional attributes and moves it through a Parcel, reading
 * fields in the same order that writeToParcel writes them.
 */
package com.valsaro.tmtcore.models.profile

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class Description(
    @SerializedName("type") var type: String? = null,
    @SerializedName("value") var value: String? = null,
    @SerializedName("attributes") var attributes: Attributes? = null
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readInt().let { if (it == 0) null else Attributes.CREATOR.createFromParcel(parcel) }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type)
        parcel.writeString(value)
        // A 0/1 marker comes before the attributes so the reader knows whether to call
        // Attributes.CREATOR or leave the field null.
        attributes.let { if (it == null) parcel.writeInt(0) else { parcel.writeInt(1); it.writeToParcel(parcel, flags) } }
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<Description> {
        override fun createFromParcel(parcel: Parcel) = Description(parcel)
        override fun newArray(size: Int) = arrayOfNulls<Description>(size)
    }
}
