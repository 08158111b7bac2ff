/*
 * Holds one category of items as read by Gson and carries it between Android components as a
 * Parcelable, writing and reading its fields in one fixed order. It can also turn the category
 * into a key/value pair: its own logging id, and the logging ids of its favorited items.
 */
package com.valsaro.tmtcore.models.profile

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class Category(
    @SerializedName("id") var id: String? = null,
    @SerializedName("logging_id") val loggingId: String? = null,
    @SerializedName("name") var name: String? = null,
    @SerializedName("rank") val rank: Int? = null,
    @SerializedName("items") var items: List<Item>? = null
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt().let { if (it == 0) null else parcel.readInt() },
        parcel.readInt().let { if (it == 0) null else mutableListOf<Item>().apply { repeat(parcel.readInt()) { add(Item.CREATOR.createFromParcel(parcel)) } } }
    )

    private fun getSelectedItemsLoggingIds() = items?.filter { it.favorited == true }?.mapNotNull { it.loggingId }

    /**
     * Example: loggingId "c1" with favorited items logged as "a" and "b" gives ("c1", "a|b"); a
     * null id or no items gives empty strings.
     */
    val userProperty: Pair<String, String>
        get() = Pair(this.loggingId.orEmpty(), getSelectedItemsLoggingIds()?.joinToString("|").orEmpty())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(loggingId)
        parcel.writeString(name)
        rank.let { if (it == null) parcel.writeInt(0) else { parcel.writeInt(1); parcel.writeInt(it) } }
        items.let { if (it == null) parcel.writeInt(0) else { parcel.writeInt(1); parcel.writeInt(it.size); it.forEach { item -> item.writeToParcel(parcel, flags) } } }
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<Category> {
        override fun createFromParcel(parcel: Parcel) = Category(parcel)
        override fun newArray(size: Int) = arrayOfNulls<Category>(size)
    }
}
