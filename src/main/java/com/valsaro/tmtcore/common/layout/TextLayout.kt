/*
 * Carries top and bottom padding, leading and trailing percentages and an alignment string for a
 * text block, read by Gson from snake_case keys and passed between components as a Parcelable. The
 * four ints and the string are written and read back in one fixed order, so adding a field means
 * changing both parcel methods together.
 */
package com.valsaro.tmtcore.common.layout

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class TextLayout(
    @SerializedName("bottom_padding") val bottomPadding: Int = 0,
    @SerializedName("leading_percent") val leadingPercent: Int = 0,
    @SerializedName("top_padding") val topPadding: Int = 0,
    @SerializedName("trailing_percent") val trailingPercent: Int = 0,
    @SerializedName("align") val align: String = ""
): Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(bottomPadding)
        parcel.writeInt(leadingPercent)
        parcel.writeInt(topPadding)
        parcel.writeInt(trailingPercent)
        parcel.writeString(align)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TextLayout> {
        override fun createFromParcel(parcel: Parcel): TextLayout {
            // The arguments are positional, so reads follow the write order of bottom, leading,
            // top, trailing, then align, and the string is asserted non-null to match align's
            // non-null type.
            return TextLayout(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<TextLayout?> {
            return arrayOfNulls(size)
        }
    }

}
