/*
 * Holds a user id and a do-not-sell setting, which Gson names userId and doNotSellSetting in JSON,
 * and lets them travel in a Parcel. The Parcel constructor and writeToParcel keep one fixed order:
 * userId first, then doNotSellSetting.
 */
package com.valsaro.tmtcore.models.donotsell.requestbody

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class SetDoNotSellRequestBody(
    @SerializedName("userId")
    private val userId: String,
    @SerializedName("doNotSellSetting")
    private val doNotSellSetting: String
) : Parcelable {

    /**
     * Swapping these reads would silently swap the two values, and a null read throws.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(userId)
        parcel.writeString(doNotSellSetting)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SetDoNotSellRequestBody> {
            override fun createFromParcel(parcel: Parcel): SetDoNotSellRequestBody {
                return SetDoNotSellRequestBody(parcel)
            }

            override fun newArray(size: Int): Array<SetDoNotSellRequestBody?> {
                return arrayOfNulls(size)
            }
        }
    }
}
