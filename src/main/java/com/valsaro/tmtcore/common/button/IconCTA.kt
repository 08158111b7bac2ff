/*
 * Models a tappable icon button whose analytics value is the icon's accessibility text, so an
 * empty accessibilityValue yields an empty elementValue. The icon is always parcelled first,
 * directly, followed by the optional location behind a 0 or 1 marker. The parcel constructor reads
 * them back in that order.
 */
package com.valsaro.tmtcore.common.button

import android.os.Parcel
import android.os.Parcelable

import com.valsaro.tmtcore.common.analytic.BaseImpressionInfo
import com.valsaro.tmtcore.common.asset.Icon
import com.valsaro.tmtcore.common.modifier.Location

import com.google.gson.annotations.SerializedName

data class IconCTA(
    @SerializedName("icon") var icon: Icon = Icon(),
    @SerializedName("location") val location: Location? = null
) : Parcelable {


    /**
     * Icon.CREATOR reads the icon's two strings before the marker int is read, so changing
     * writeToParcel's order would misalign every later field.
     */
    constructor(parcel: Parcel) : this(
        Icon.CREATOR.createFromParcel(parcel),
        with(parcel) {
            if (readInt() == 0) null else Location.CREATOR.createFromParcel(parcel)
        }
    )

    val interaction: BaseImpressionInfo
        get() {
            return BaseImpressionInfo(
                feature = location?.feature,
                elementType = "BUTTON".lowercase(),
                elementValue = icon.accessibilityValue
            )
        }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        icon.writeToParcel(parcel, flags)
        if (location == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            location.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<IconCTA> {
        override fun createFromParcel(parcel: Parcel): IconCTA = IconCTA(parcel)

        override fun newArray(size: Int): Array<IconCTA?> {
            return arrayOfNulls(size)
        }
    }
}
