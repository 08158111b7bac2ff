/*
 * Describes an avatar with an optional Icon asset and an optional selected state. It parcels these
 * as two strings followed by two flagged values. The getContentDescription extension chooses
 * accessibility text even when the avatar reference itself is null.
 */
package com.valsaro.tmtcore.models.profile

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Avatar(@SerializedName("id") val id: String? = null,
                  @SerializedName("name") val name: String? = null,
                  @SerializedName("asset") val asset: Icon? = null,
                  @SerializedName("selected") val selected: Boolean? = null)
    : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(name)
        if (asset == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            asset.writeToParcel(dest, flags)
        }
        // selected takes up two ints: 0 alone for null, or 1 followed by 1 for true or 0 for
        // false, so null, false and true each stay distinct.
        if (selected == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (selected) 1 else 0)
        }
    }

    override fun describeContents() = 0

    class Creator : Parcelable.Creator<Avatar> {
        override fun createFromParcel(source: Parcel): Avatar = Avatar(
                source.readString(),
                source.readString(),
                if (source.readInt() == 0) null else Icon.CREATOR.createFromParcel(source),
                if (source.readInt() != 0) source.readInt() != 0 else null
        )

        override fun newArray(size: Int): Array<Avatar?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Avatar> = Creator()
    }
}

/**
 * Tries the asset's accessibilityValue first, then the name, then falls back to an empty string. A
 * null avatar, or one with neither value, gives "".
 */
fun Avatar?.getContentDescription() = when(this) {
    null -> null
    else -> this.asset?.accessibilityValue ?: this.name
} ?: ""
