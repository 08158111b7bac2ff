/*
 * Models a plain asset card with a style and an optional location, filled by Gson from the asset,
 * style and location keys and passed as a Parcelable. Its parcel order is asset, then style, then
 * a 0/1 flag and the location, which differs from AssetFull's order.
 */
package com.valsaro.tmtcore.components

import android.os.Parcel
import android.os.Parcelable

import com.valsaro.tmtcore.common.asset.Asset
import com.valsaro.tmtcore.common.modifier.Location
import com.valsaro.tmtcore.common.style.CardStyle

import com.google.gson.annotations.SerializedName

data class AssetModel(
    @SerializedName("asset")
    val asset: Asset = Asset(),

    @SerializedName("style")
    val style: CardStyle = CardStyle(),

    @SerializedName("location")
    val location: Location? = null
) : BaseComponent() {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AssetModel> = object : Parcelable.Creator<AssetModel> {
            // Mirrors writeToParcel's order, and a flag of 0 leaves location null.
            override fun createFromParcel(parcel: Parcel): AssetModel {
                return AssetModel(
                    asset = Asset.CREATOR.createFromParcel(parcel),
                    style = CardStyle.CREATOR.createFromParcel(parcel),
                    location = if (parcel.readInt() == 0) null
                    else Location.CREATOR.createFromParcel(parcel)
                )
            }

            override fun newArray(size: Int): Array<out AssetModel?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        asset.writeToParcel(parcel, flags)
        style.writeToParcel(parcel, flags)
        // writeToParcel returns Unit, so let never yields null and the elvis branch runs only when
        // location is null.
        location?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0)
    }
}
