/*
 * Carries a user id and a do-not-sell setting as two strings that can be passed between Android
 * components in a Parcel; the Parcel constructor reads them back in the same order writeToParcel
 * writes them.
 */
package com.valsaro.tmtcore.models.donotsell

import android.os.Parcel
import android.os.Parcelable

data class SetDoNotSellRequestBody(val user_id: String, val do_not_sell_setting: String):Parcelable {
    /**
     * Throws a NullPointerException if either read yields null.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString()!!,
        parcel.readString()!!
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(user_id)
        parcel.writeString(do_not_sell_setting)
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
