/*
 * Pairs an icon asset with an optional card style and optional text, parcelled by hand in the
 * order icon, style, text.
 */
package com.valsaro.tmtcore.components

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable

import com.valsaro.tmtcore.common.asset.Asset
import com.valsaro.tmtcore.common.style.CardStyle
import com.valsaro.tmtcore.common.text.Text

import com.google.gson.annotations.SerializedName

data class IconText(
    @SerializedName("icon")
    val icon: Asset = Asset(),
    @SerializedName("style")
    val style: CardStyle? = null,
    @SerializedName("text")
    val text: Text? = null,
) : BaseComponent() {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // icon is non-null, so it is written without a presence flag.
        icon.writeToParcel(dest, flags)
        // style and text each get a 0 or 1 flag first; with style null and text set, the parcel
        // holds icon, 0, 1, text.
        if (style == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            style.writeToParcel(dest, flags)
        }
        if (text == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            text.writeToParcel(dest, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<IconText> {
        override fun createFromParcel(parcel: Parcel): IconText {
            return IconText(
                Asset.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) {
                    null
                } else {
                    CardStyle.CREATOR.createFromParcel(parcel)
                },
                if (parcel.readInt() == 0) {
                    null
                } else {
                    parcelableCreator<Text>().createFromParcel(parcel)
                },
            )
        }

        override fun newArray(size: Int): Array<IconText?> {
            return arrayOfNulls(size)
        }
    }
}
