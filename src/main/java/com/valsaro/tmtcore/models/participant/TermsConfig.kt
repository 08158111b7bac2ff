/*
 * Holds one flag, read from "new_terms_available", and parcels it as the int 1 or 0.
 */
package com.valsaro.tmtcore.models.participant

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class TermsConfig(@SerializedName("new_terms_available") val isNewTermsAvailable: Boolean = false)
    : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeInt(if (isNewTermsAvailable) 1 else 0)
        }
    }

    override fun describeContents() = 0

    class Creator : Parcelable.Creator<TermsConfig> {
        /**
         * Any nonzero int reads back as true, so the 1 that writeToParcel writes for true restores
         * the original value.
         */
        override fun createFromParcel(source: Parcel): TermsConfig = TermsConfig(source.readInt() != 0)
        override fun newArray(size: Int): Array<TermsConfig?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TermsConfig> = Creator()
    }
}
