/*
 * Carries an access token, a NalView and acrValues across a Parcel. An instance can only be built
 * from a Parcel. writeToParcel must write the fields in the same order the init block reads them.
 */
package com.valsaro.nalactivitysdk.models

import android.os.Parcel
import android.os.Parcelable

class AccessTokenInput(parcel: Parcel) : Parcelable {
    /**
     * The empty default is always replaced in init, so the value can still end up null.
     */
    var accessToken: String? = ""
    val nalView: NalView?
    var acrValues: String? = null

    init {
        accessToken = parcel.readString()
        // The NalView class loader is passed so the nested Parcelable can be rebuilt.
        nalView = parcel.readParcelable(NalView::class.java.classLoader)
        acrValues = parcel.readString()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(accessToken)
        parcel.writeParcelable(nalView, flags)
        parcel.writeString(acrValues)
    }

    companion object CREATOR : Parcelable.Creator<AccessTokenInput> {
        override fun createFromParcel(parcel: Parcel): AccessTokenInput {
            return AccessTokenInput(parcel)
        }

        override fun newArray(size: Int): Array<AccessTokenInput?> {
            return arrayOfNulls(size)
        }
    }
}
