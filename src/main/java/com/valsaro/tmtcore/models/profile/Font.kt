/*
 * Holds an optional font family and size, which Gson maps from JSON through the serialized names,
 * and which can be passed between Android components as a Parcelable. Creator must read fields in
 * the same order writeToParcel writes them.
 */
package com.valsaro.tmtcore.models.profile

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class Font(@field:SerializedName("family") var family: String? = null, @field:SerializedName("size") var size: Int? = null) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(family)
        // A leading 0/1 flag tells whether the nullable value follows
        val size = this.size
        if (size == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(size)
        }
    }

    class Creator : Parcelable.Creator<Font> {
        override fun createFromParcel(source: Parcel): Font =
            Font(source.readString(), if (source.readInt() == 0) null else source.readInt())

        override fun newArray(size: Int): Array<Font?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<Font> = Creator()
    }
}
