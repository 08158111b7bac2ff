/*
 * A divider component that carries only a padding integer. It is parceled as that single int.
 */
package com.valsaro.tmtcore.common.modifier

import android.os.Parcel
import android.os.Parcelable

import com.valsaro.tmtcore.components.BaseComponent

import com.google.gson.annotations.SerializedName

data class Divider(
    @SerializedName("padding") val padding: Int = 0
) : BaseComponent() {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeInt(padding)
        }
    }

    companion object CREATOR : Parcelable.Creator<Divider> {
        override fun createFromParcel(parcel: Parcel): Divider {
            // Reads back the one int that writeToParcel wrote and uses it as padding.
            return Divider(parcel.readInt())
        }

        override fun newArray(size: Int): Array<Divider?> {
            return arrayOfNulls(size)
        }
    }

}
