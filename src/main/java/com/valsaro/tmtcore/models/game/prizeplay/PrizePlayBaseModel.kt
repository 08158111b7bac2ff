/*
 * Holds a prize-play result: an optional incentive, a winner flag and an optional spinner, parsed
 * from JSON by Gson names and parcelable for Android. Each nullable child is written as an int
 * presence marker followed by that child's own fields, and the Creator reads the same sequence
 * back in the same order.
 */
package com.valsaro.tmtcore.models.game.prizeplay

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class PrizePlayBaseModel(
    @SerializedName("incentive") val incentive: Incentive? = null,
    @SerializedName("is_winner") val isWinner: Boolean = false,
    @SerializedName("spinner") val spinnerModel: SpinnerModel? = null,
) : Parcelable {

    /**
     * Example: with no incentive, isWinner true and a spinner set, the stream is 0, 1, 1, then the
     * spinner's fields; reading it back gives null, true and a rebuilt spinner.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (incentive == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            incentive.writeToParcel(parcel, flags)
        }
        parcel.writeInt(if (isWinner) 1 else 0)
        if (spinnerModel == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            spinnerModel.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<PrizePlayBaseModel> {
        override fun createFromParcel(parcel: Parcel): PrizePlayBaseModel {
            return PrizePlayBaseModel(
                if (parcel.readInt() == 0) null else Incentive.CREATOR.createFromParcel(parcel),
                parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else SpinnerModel.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<PrizePlayBaseModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PrizePlayBaseModel> = Creator()
    }
}
