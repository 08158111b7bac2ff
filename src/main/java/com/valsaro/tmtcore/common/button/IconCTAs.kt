/*
 * Holds an optional list of icon buttons. It is parcelled as a presence marker, then the count,
 * then each IconCTA in list order.
 */
package com.valsaro.tmtcore.common.button

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class IconCTAs(
    @SerializedName("list") val list: MutableList<IconCTA>? = null
) : Parcelable {

    constructor(parcel: Parcel) : this(
        with(parcel) {
            // A marker of 0 restores a null list. This is distinct from an empty list, which is
            // written as marker 1 and size 0 and comes back empty.
            if (readInt() == 0) {
                null
            } else {
                val listSize = readInt()
                mutableListOf<IconCTA>().apply {
                    repeat(listSize) {
                        // Calls IconCTA's parcel constructor directly rather than its creator.
                        // Each call reads exactly one element's data, so after listSize iterations
                        // the parcel is positioned just past the list.
                        add(IconCTA(parcel))
                    }
                }
            }
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            if (list == null) {
                writeInt(0)
            } else {
                writeInt(1)
                val listSize = list.size
                writeInt(listSize)
                list.forEach {
                    it.writeToParcel(this, flags)
                }
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<IconCTAs> {
        override fun createFromParcel(parcel: Parcel): IconCTAs = IconCTAs(parcel)

        override fun newArray(size: Int): Array<IconCTAs?> {
            return arrayOfNulls(size)
        }
    }
}
