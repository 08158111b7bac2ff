/*
 * Holds a text colour string and an optional Font, with JSON keys mapped by Gson, and flattens
 * both into a Parcel. writeToParcel and CREATOR must handle the same fields in the same order.
 */
package com.valsaro.tmtcore.models.home.group

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class Attributes (
        @SerializedName("textColor")
        var textColor: String? = null,

        @SerializedName("font")
        var font: Font? = null,
): Parcelable {
        override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(textColor)
                val font = this.font
                // Presence flag precedes the nested font
                if (font == null) {
                        parcel.writeInt(0)
                } else {
                        parcel.writeInt(1)
                        font.writeToParcel(parcel, flags)
                }
        }

        override fun describeContents(): Int = 0

        companion object {
                @JvmField val CREATOR = object : Parcelable.Creator<Attributes> {
                        override fun newArray(size: Int): Array<Attributes?> = arrayOfNulls(size)
                        // Reads the colour first, then the int flag. Zero gives a null font; any
                        // other value hands the same parcel, at its current position, to
                        // Font.CREATOR.
                        override fun createFromParcel(parcel: Parcel): Attributes = Attributes(
                                parcel.readString(),
                                if (parcel.readInt() == 0) null else Font.CREATOR.createFromParcel(parcel))
                }
        }
}
