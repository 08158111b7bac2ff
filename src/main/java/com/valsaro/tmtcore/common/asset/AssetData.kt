/*
 * Holds what is needed to show one asset, namely accessibility text, an optional Location, a Size
 * and a URL. It also keeps mutable playback and test-tag state, and writes all of it to a Parcel.
 * The private constructor reads values in exactly the order writeToParcel writes them. Each
 * nullable value is preceded by a 0/1 presence flag, so the two must change together.
 */
package com.valsaro.tmtcore.common.asset

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.valsaro.tmtcore.common.modifier.Location
import com.valsaro.tmtcore.common.modifier.Size

data class AssetData(
    @SerializedName("accessibility_value") val accessibilityValue: String = "",
    @SerializedName("location") val location: Location? = null,
    @SerializedName("size") val size: Size = Size(),
    @SerializedName("url") val url: String = "",
    var localResource: Int? = null,
    var isLoopAnimation: Boolean = false,
    var lastPlayedPosition: Long = 0L,
    var testTag: String = ""
) : Parcelable {
    // Nullable values are preceded by a 0/1 presence flag
    private constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        if (parcel.readInt() == 0) null else Location.CREATOR.createFromParcel(parcel),
        Size.CREATOR.createFromParcel(parcel),
        parcel.readString()!!,
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readInt() != 0,
        parcel.readLong(),
        parcel.readString()!!
    )

    companion object CREATOR : Parcelable.Creator<AssetData> {
        override fun createFromParcel(parcel: Parcel): AssetData {
            return AssetData(parcel)
        }

        override fun newArray(size: Int): Array<AssetData?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(accessibilityValue)
        // Location is written only after a 1 flag. A null location writes just the 0.
        if (location == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            location.writeToParcel(dest, flags)
        }
        size.writeToParcel(dest, flags)
        dest.writeString(url)
        // The value is copied to a local val because Kotlin cannot smart-cast the mutable var
        // localResource to non-null.
        val localResource = this.localResource
        if (localResource == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // For example, a localResource of 42 writes 1 and then 42, while null writes only 0.
            dest.writeInt(localResource)
        }
        // The Boolean is stored as 1 or 0, and the reader treats any non-zero int as true.
        dest.writeInt(if (isLoopAnimation) 1 else 0)
        dest.writeLong(lastPlayedPosition)
        dest.writeString(testTag)
    }
}
