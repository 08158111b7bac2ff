/*
 * Describes a border's color, style and width. It can be serialized by Gson and by
 * kotlinx.serialization, and it can be parceled. Width is nullable, so it is parceled with a
 * presence flag written before the value.
 */
package com.valsaro.tmtcore.common.modifier

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.serialization.Serializable

@Serializable
data class Border(
    @SerializedName("color")
    val color: String? = "",

    @SerializedName("style")
    val style: String? = "",

    @SerializedName("width")
    val width: Int? = 0
) : Parcelable {


    /**
     * Named arguments are evaluated in the order written, so the reads happen as color, style,
     * flag, width, matching writeToParcel.
     */
    private constructor(parcel: Parcel) : this(
        color = parcel.readString(),
        style = parcel.readString(),
        // a leading 0 marks a null width, otherwise the value follows
        width = if (parcel.readInt() == 0) null else parcel.readInt()
    )

    companion object CREATOR : Parcelable.Creator<Border> {
        override fun createFromParcel(parcel: Parcel): Border {
            return Border(parcel)
        }

        override fun newArray(size: Int): Array<Border?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeString(this@Border.color)
            writeString(this@Border.style)
            val width = this@Border.width
            // A width of 3 writes 1 then 3, while null writes only 0. A real width of 0 writes 1
            // then 0 and still reads back as 0.
            if (width == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(width)
            }
        }
    }
}
