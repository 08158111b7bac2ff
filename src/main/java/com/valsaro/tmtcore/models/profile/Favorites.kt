/*
 * Records whether the user has favorites and lists their categories, round-tripping both through a
 * Parcel with a presence marker before each nullable field.
 */
package com.valsaro.tmtcore.models.profile

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class Favorites(
    @SerializedName("has_favorites") var hasFavorites: Boolean? = null,
    @SerializedName("categories") var categories: List<Category>? = null
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readInt().let { if (it == 0) null else parcel.readInt() != 0 },
        parcel.readInt().let { if (it == 0) null else mutableListOf<Category>().apply { repeat(parcel.readInt()) { add(Category.CREATOR.createFromParcel(parcel)) } } }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        hasFavorites.let { if (it == null) parcel.writeInt(0) else { parcel.writeInt(1); parcel.writeInt(if (it) 1 else 0) } }
        // Each category writes itself through Category.writeToParcel after the count, so the
        // reader must use Category.CREATOR in the same order. An empty list is written as presence
        // 1 with count 0 and reads back as an empty list, not null.
        categories.let { if (it == null) parcel.writeInt(0) else { parcel.writeInt(1); parcel.writeInt(it.size); it.forEach { item -> item.writeToParcel(parcel, flags) } } }
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<Favorites> {
        override fun createFromParcel(parcel: Parcel) = Favorites(parcel)
        override fun newArray(size: Int) = arrayOfNulls<Favorites>(size)
    }
}
