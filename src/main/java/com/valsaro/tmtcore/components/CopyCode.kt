/*
 * Carries a single code string as a component and parcels it as one string.
 */
package com.valsaro.tmtcore.components

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class CopyCode(
    @SerializedName("code")
    val code: String = "",
) : BaseComponent() {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(code)
    }

    companion object CREATOR : Parcelable.Creator<CopyCode> {
        override fun createFromParcel(parcel: Parcel): CopyCode {
            // The !! requires a non-null string, which holds for parcels written by writeToParcel
            // because code is non-null.
            return CopyCode(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<CopyCode?> {
            return arrayOfNulls(size)
        }
    }
}
