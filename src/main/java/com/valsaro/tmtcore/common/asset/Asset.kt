/*
 * Describes a typed media asset made of AssetData and an optional thumbnail that is itself an
 * Asset, and moves it through a Parcel. writeToParcel writes assetData, type, then a presence flag
 * and the thumbnail. The private constructor reads them in the same order and recurses through
 * CREATOR for a nested thumbnail.
 */
package com.valsaro.tmtcore.common.asset

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Asset(
    @SerializedName("asset_data")
    val assetData: AssetData = AssetData(),
    @SerializedName("type")
    val type: String = "",
    @SerializedName("thumbnail")
    val thumbnail: Asset? = null
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<Asset> {
        override fun createFromParcel(parcel: Parcel): Asset {
            return Asset(parcel)
        }

        override fun newArray(size: Int): Array<Asset?> {
            return arrayOfNulls(size)
        }
    }

    private constructor(parcel: Parcel) : this(
        assetData = AssetData.CREATOR.createFromParcel(parcel),
        type = parcel.readString()!!,
        // A leading 0 marks a missing thumbnail
        thumbnail = if (parcel.readInt() == 0) null else Asset.CREATOR.createFromParcel(parcel)
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // AssetData is written inline with no presence flag, matching the constructor, which
        // always reads one.
        assetData.writeToParcel(dest, flags)
        dest.writeString(type)
        if (thumbnail == null) {
            dest.writeInt(0)
        } else {
            // A 1 flag tells the reader that a full nested Asset follows.
            dest.writeInt(1)
            thumbnail.writeToParcel(dest, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }
}
