/*
 * Holds three styling strings and an optional Font, read from snake_case JSON keys, and parcels
 * them. The strings are written first, then a flag: 0 when there is no font, or 1 followed by the
 * font's own parcel data.
 */
package com.valsaro.tmtcore.models.profile

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Attributes(
        @SerializedName("background_color") var backgroundColor: String? = null,
        @SerializedName("text_color") var textColor: String? = null,
        @SerializedName("align") var align: String? = null,
        @SerializedName("font") var font: Font? = null) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(backgroundColor)
        parcel.writeString(textColor)
        parcel.writeString(align)
        // Copying the mutable property into a local lets the null check smart-cast it, because a
        // var property could change between the check and its use.
        val font = font
        if (font == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            font.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<Attributes> {
        override fun createFromParcel(parcel: Parcel): Attributes {
            // Font.CREATOR is called only after reading flag 1, so it reads back what
            // font.writeToParcel wrote and nothing more.
            return Attributes(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else Font.CREATOR.createFromParcel(parcel))
        }

        override fun newArray(size: Int): Array<Attributes?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Attributes> = Creator()
    }
}
