/*
 * Holds a string value and optional Attributes, which in turn hold a colour and an optional Font.
 * Together they form a three-level tree that parcels recursively through each level's
 * writeToParcel and CREATOR.
 */
package com.valsaro.tmtcore.models.home.group

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class Text (
        @SerializedName("value")
        var value: String? = null,

        @SerializedName("attributes")
        var attributes: Attributes? = null,
): Parcelable {
        override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(value)
                val attributes = this.attributes
                // Presence flag precedes the optional attributes
                if (attributes == null) {
                        parcel.writeInt(0)
                } else {
                        parcel.writeInt(1)
                        attributes.writeToParcel(parcel, flags)
                }
        }

        override fun describeContents(): Int = 0

        companion object {
                @JvmField val CREATOR = object : Parcelable.Creator<Text> {
                        override fun newArray(size: Int): Array<Text?> = arrayOfNulls(size)
                        // Reads the value, then the flag. A nonzero flag hands the rest of the
                        // parcel to Attributes, which reads its colour, its own flag and possibly
                        // a Font. All three readers must stay in step with their writers.
                        override fun createFromParcel(parcel: Parcel): Text = Text(
                                parcel.readString(),
                                if (parcel.readInt() == 0) null else Attributes.CREATOR.createFromParcel(parcel))
                }
        }
}
