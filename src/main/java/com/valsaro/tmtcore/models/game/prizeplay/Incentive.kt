package com.valsaro.tmtcore.models.game.prizeplay

import android.os.Parcel
import android.os.Parcelable
import qh.b_2

data class Incentive(
    @b_2("incentive_id") val incentiveId: String? = "",
    @b_2("incentive_name") val incentiveName: String? = "",
    @b_2("reward_key") val rewardKey: String? = ""
) : Parcelable {

    /**
     * Written in constructor order, and Creator reads in the same order, so reordering either side
     * shifts every value into the wrong field.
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
