/*
 * Carries an incentive's id, name and reward key, mapped from JSON by Gson field names, and
 * flattens them into an Android Parcel as three strings so it can pass between components.
 */
package com.valsaro.tmtcore.models.game.prizeplay

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Incentive(
    @SerializedName("incentive_id") val incentiveId: String? = "",
    @SerializedName("incentive_name") val incentiveName: String? = "",
    @SerializedName("reward_key") val rewardKey: String? = ""
) : Parcelable {

    /**
     * Writes the three strings in a fixed order; createFromParcel reads them back by position, so
     * reordering either side swaps the fields.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(incentiveId)
        parcel.writeString(incentiveName)
        parcel.writeString(rewardKey)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<Incentive> {
        override fun createFromParcel(parcel: Parcel): Incentive {
            return Incentive(
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<Incentive?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Incentive> = Creator()
    }
}
