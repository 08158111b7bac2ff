/*
 * Wraps one string that Gson writes to JSON under the key localDoNotSellValue and that can also
 * travel in a Parcel. Because the property is private, other code cannot read it directly.
 */
package com.valsaro.tmtcore.models.donotsell.requestbody

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class GetDoNotSellRequestBody(
    @SerializedName("localDoNotSellValue")
    private val localDoNotSellValue: String
) : Parcelable {

    /**
     * Reads back the single string that writeToParcel writes; a null read throws
     * NullPointerException.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(localDoNotSellValue)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<GetDoNotSellRequestBody> {
            override fun createFromParcel(parcel: Parcel): GetDoNotSellRequestBody {
                return GetDoNotSellRequestBody(parcel)
            }

            override fun newArray(size: Int): Array<GetDoNotSellRequestBody?> {
                return arrayOfNulls(size)
            }
        }
    }
}
