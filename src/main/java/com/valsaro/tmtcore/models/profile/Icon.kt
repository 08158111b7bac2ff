/*
 * Describes an icon by URL, accessibility text and an optional Size. Gson maps it from JSON, and
 * it can be carried between Android components as a Parcelable. writeToParcel writes url, then
 * accessibilityValue, then a flagged Size. Creator reads them back in that same order and hands
 * the nested Size to Size.CREATOR, so the two sides must change together.
 */
package com.valsaro.tmtcore.models.profile

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class Icon(@field:SerializedName("url") val url: String = "",
                @field:SerializedName("accessibility_value") val accessibilityValue: String = "",
                @field:SerializedName("size") val size: Size? = null) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(url)
        dest.writeString(accessibilityValue)
        // A leading 0/1 flag tells whether the nullable size follows
        val size = this.size
        if (size == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            size.writeToParcel(dest, flags)
        }
    }

    class Creator : Parcelable.Creator<Icon> {
        override fun createFromParcel(source: Parcel): Icon =
            Icon(source.readString()!!, source.readString()!!,
                if (source.readInt() == 0) null else Size.CREATOR.createFromParcel(source))

        override fun newArray(size: Int): Array<Icon?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<Icon> = Creator()
    }
}
