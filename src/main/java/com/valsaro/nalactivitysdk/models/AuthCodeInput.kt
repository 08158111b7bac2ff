/*
 * Passes a single optional NalView through a Parcel. It can only be built from a Parcel, and it
 * reads and writes just that one field.
 */
package com.valsaro.nalactivitysdk.models

import android.os.Parcel
import android.os.Parcelable

class AuthCodeInput(parcel: Parcel) : Parcelable {

    val nalView: NalView?

    init {
        // Reading with the NalView class loader lets the nested Parcelable be found at unparcel
        // time.
        nalView = parcel.readParcelable(NalView::class.java.classLoader)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(nalView, flags)
    }

    companion object CREATOR : Parcelable.Creator<AuthCodeInput> {
        override fun createFromParcel(parcel: Parcel): AuthCodeInput {
            return AuthCodeInput(parcel)
        }

        override fun newArray(size: Int): Array<AuthCodeInput?> {
            return arrayOfNulls(size)
        }
    }
}
