/*
 * Wraps an optional wheel Asset for a spinner, named "wheel" for Gson, and parcels it as an int
 * marker followed by the asset's own fields when present.
 */
package com.valsaro.tmtcore.models.game.prizeplay

import android.os.Parcel
import android.os.Parcelable
import com.valsaro.tmtcore.common.asset.Asset
import com.google.gson.annotations.SerializedName

data class SpinnerModel(
    @SerializedName("wheel") val wheelModel: Asset? = null,
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {

        if (wheelModel == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            wheelModel.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<SpinnerModel> {
        /**
         * A leading 0 yields a null wheel without reading further; any other value hands the rest
         * of the parcel to Asset.CREATOR, which has to consume exactly what Asset.writeToParcel
         * wrote.
         */
        override fun createFromParcel(parcel: Parcel): SpinnerModel {
            return SpinnerModel(
                if (parcel.readInt() == 0) null else Asset.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<SpinnerModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SpinnerModel> = Creator()
    }
}
