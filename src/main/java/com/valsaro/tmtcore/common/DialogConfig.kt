/*
 * Holds the four texts a dialog shows and moves them through an Android Parcel. writeToParcel
 * writes title, description, primary and secondary button title in that order, and the private
 * constructor reads them back in the same order, so both must change together.
 */
package com.valsaro.tmtcore.common

import android.os.Parcel
import android.os.Parcelable

data class DialogConfig(
    val title: String = "",
    val description: String = "",
    val primaryButtonTitle: String = "",
    val secondaryButtonTitle: String = ""
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<DialogConfig> {
        override fun createFromParcel(parcel: Parcel): DialogConfig {
            return DialogConfig(parcel)
        }

        override fun newArray(size: Int): Array<DialogConfig?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Each readString is forced non-null with !!, so a parcel lacking one of the four strings
     * throws here.
     */
    private constructor(parcel: Parcel) : this(
        title = parcel.readString()!!,
        description = parcel.readString()!!,
        primaryButtonTitle = parcel.readString()!!,
        secondaryButtonTitle = parcel.readString()!!
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, p1: Int) {
        parcel.writeString(title)
        parcel.writeString(description)
        parcel.writeString(primaryButtonTitle)
        parcel.writeString(secondaryButtonTitle)
    }
}
