/*
 * Holds a font size and style name, defaulting to 12 and the regular weight's value. It parcels as
 * an int followed by a string, which Creator reads back in the same order.
 */
package com.valsaro.tmtcore.common.text

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.valsaro.tmtcore.common.enums.FontWeight
import kotlinx.serialization.Serializable

@Serializable
data class Font(
    @SerializedName("size") val size: Int = 12,
    @SerializedName("style") val style: String = FontWeight.REGULAR.value
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(size)
        parcel.writeString(style)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Font> = Creator()
    }

    class Creator : Parcelable.Creator<Font> {
        /**
         * The !! holds for values written by writeToParcel, since style's non-null type means a
         * string is always written.
         */
        override fun createFromParcel(parcel: Parcel): Font {
            return Font(
                parcel.readInt(),
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<Font?> {
            return arrayOfNulls(size)
        }
    }
}
