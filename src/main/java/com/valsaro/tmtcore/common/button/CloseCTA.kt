/*
 * Models a close button with an optional tint color string and a location. It is parcelled as the
 * tint string followed by the location's own data, and it reports taps for analytics with the
 * fixed element value "close".
 */
package com.valsaro.tmtcore.common.button

import android.os.Parcel
import android.os.Parcelable

import com.valsaro.tmtcore.common.analytic.BaseImpressionInfo
import com.valsaro.tmtcore.common.modifier.Location

import com.google.gson.annotations.SerializedName

data class CloseCTA(
    @SerializedName("tint_color") var tintColor: String? = "",
    @SerializedName("location") var location: Location = Location()
) : Parcelable {

    /**
     * tintColor needs no null marker because readString can return null. location has no marker
     * because it is non-null and always written.
     */
    constructor(parcel: Parcel) : this(parcel.readString(), Location.CREATOR.createFromParcel(parcel))

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(tintColor)
        location.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    val interaction: BaseImpressionInfo
        get() {
            return BaseImpressionInfo(
                feature = location.feature,
                elementType = "BUTTON".lowercase(),
                elementValue = "close"
            )
        }

    companion object CREATOR : Parcelable.Creator<CloseCTA> {
        override fun createFromParcel(parcel: Parcel): CloseCTA = CloseCTA(parcel)

        override fun newArray(size: Int): Array<CloseCTA?> {
            return arrayOfNulls(size)
        }
    }
}
