/*
 * Holds the favorite categories returned in a response and can flatten them into a map of user
 * properties.
 */
package com.valsaro.tmtcore.models.profile

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class FavoritesResponse(
    @SerializedName("categories") var categories: List<Category>? = null

) : Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readInt().let { if (it == 0) null else mutableListOf<Category>().apply { repeat(parcel.readInt()) { add(Category.CREATOR.createFromParcel(parcel)) } } },
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        categories.let { if (it == null) parcel.writeInt(0) else { parcel.writeInt(1); parcel.writeInt(it.size); it.forEach { item -> item.writeToParcel(parcel, flags) } } }
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<FavoritesResponse> {
        override fun createFromParcel(parcel: Parcel) = FavoritesResponse(parcel)
        override fun newArray(size: Int) = arrayOfNulls<FavoritesResponse>(size)
    }

    /**
     * Each category contributes its userProperty pair. If two categories share a logging id, the
     * later one wins because associate keeps the last value for a key. A null list gives an empty
     * map.
     */
    val favoritesAsUserProperties: Map<String, String>
        get() = this.categories?.associate { category ->
            category.userProperty
        }.orEmpty()
}
