/*
 * Holds one gallery entry, parsed by Gson through the SerializedName keys, and moves it through a
 * Parcel by hand. writeToParcel and createFromParcel must keep the same field order: location,
 * asset, pill, title, description. An int flag comes before each nullable field.
 */
package com.valsaro.tmtcore.components

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable

import com.valsaro.tmtcore.common.asset.Asset
import com.valsaro.tmtcore.common.modifier.Location
import com.valsaro.tmtcore.common.text.Text

import com.google.gson.annotations.SerializedName

data class Gallery(
    @SerializedName("location")
    val location: Location? = null,
    @SerializedName("asset")
    val asset: Asset = Asset(),
    @SerializedName("pill")
    val pill: Pill? = null,
    @SerializedName("title")
    val title: Text = Text(),
    @SerializedName("description")
    val description: Text = Text(),
) : BaseComponent() {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // 0 marks a null location and 1 a present one, so the reader knows whether a Location
        // follows.
        if (location == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            location.writeToParcel(dest, flags)
        }

        asset.writeToParcel(dest, flags)

        if (pill == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            pill.writeToParcel(dest, flags)
        }

        title.writeToParcel(dest, flags)

        description.writeToParcel(dest, flags)
    }

    companion object CREATOR : Parcelable.Creator<Gallery> {
        override fun createFromParcel(parcel: Parcel): Gallery {
            return Gallery(
                if (parcel.readInt() == 0) {
                    null
                } else {
                    Location.CREATOR.createFromParcel(parcel)
                },
                Asset.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) {
                    null
                } else {
                    Pill.CREATOR.createFromParcel(parcel)
                },
                parcelableCreator<Text>().createFromParcel(parcel),
                parcelableCreator<Text>().createFromParcel(parcel),
            )
        }

        override fun newArray(size: Int): Array<Gallery?> {
            return arrayOfNulls(size)
        }
    }
}
