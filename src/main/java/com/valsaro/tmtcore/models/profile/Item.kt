/*
 * Models an item that can be favorited: its ids, name, rank, icon and favorited state, mapped from
 * JSON by Gson and usable as a Parcelable. writeToParcel emits four nullable strings followed by
 * three flagged optional values, and Creator consumes them in exactly that order. Reading the icon
 * is delegated to Icon.CREATOR. The id, name, icon and favorited properties are var, so they can
 * be updated after construction.
 */
package com.valsaro.tmtcore.models.profile

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class Item(@field:SerializedName("id") var id: String? = null,
                @field:SerializedName("favorite_category_id") val favoriteCategoryId: String? = null,
                @field:SerializedName("logging_id") val loggingId: String? = null,
                @field:SerializedName("name") var name: String? = null,
                @field:SerializedName("rank") val rank: Int? = null,
                @field:SerializedName("icon") var icon: Icon? = null,
                @field:SerializedName("favorited") var favorited: Boolean? = null) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(favoriteCategoryId)
        dest.writeString(loggingId)
        dest.writeString(name)
        // Each nullable value is preceded by a 0/1 presence flag
        val rank = this.rank
        if (rank == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(rank)
        }
        val icon = this.icon
        if (icon == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            icon.writeToParcel(dest, flags)
        }
        val favorited = this.favorited
        if (favorited == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The Boolean is stored as an int, with true written as 1 and false as 0.
            dest.writeInt(if (favorited) 1 else 0)
        }
    }

    class Creator : Parcelable.Creator<Item> {
        override fun createFromParcel(source: Parcel): Item =
            Item(source.readString(), source.readString(), source.readString(), source.readString(),
                if (source.readInt() == 0) null else source.readInt(),
                if (source.readInt() == 0) null else Icon.CREATOR.createFromParcel(source),
                if (source.readInt() == 0) null else source.readInt() != 0)

        override fun newArray(size: Int): Array<Item?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<Item> = Creator()
    }
}
