/*
 * Wraps a list of Gallery entries and parcels it as a count followed by each entry in order.
 */
package com.valsaro.tmtcore.components

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class GalleryList(
    @SerializedName("list")
    val list: List<Gallery> = emptyList(),
) : BaseComponent() {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The size prefix tells createFromParcel how many entries to read; an empty list writes
        // just 0.
        dest.writeInt(list.size)
        for (i: Gallery in list) {
            i.writeToParcel(dest, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<GalleryList> {
        override fun createFromParcel(parcel: Parcel): GalleryList {
            val size = parcel.readInt()
            val list: ArrayList<Gallery> = ArrayList(size)
            for (i in 0 until size) {
                // Each Gallery read consumes exactly what its writeToParcel wrote, so the entries
                // come back in the same order.
                val obj = Gallery.CREATOR.createFromParcel(parcel)
                list.add(obj)
            }

            return GalleryList(
                list,
            )
        }

        override fun newArray(size: Int): Array<GalleryList?> {
            return arrayOfNulls(size)
        }
    }
}
