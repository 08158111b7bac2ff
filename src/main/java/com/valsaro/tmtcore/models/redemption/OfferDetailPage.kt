/*
 * Holds a redemption offer's detail page, parsed from JSON by Gson and carried in a Parcel through
 * a hand-written creator. writeToParcel sends id, meta, heroView and then components, and
 * createFromParcel reads them back in that same order.
 */
package com.valsaro.tmtcore.models.redemption

import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.meldalio.tworld.rewardinterface.models.redemption.RedemptionMetaData

import kotlinx.parcelize.parcelableCreator

data class OfferDetailPage(
    @SerializedName("id")
    val id: String? = null,
    @SerializedName("meta")
    val meta: RedemptionMetaData = RedemptionMetaData(),
    @SerializedName("hero_view")
    val heroView: HeroView = HeroView(),
    @SerializedName("components")
    val components: List<Components> = listOf(),
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR : Parcelable.Creator<OfferDetailPage> = object : Parcelable.Creator<OfferDetailPage> {
            override fun createFromParcel(source: android.os.Parcel): OfferDetailPage {
                return OfferDetailPage(
                    id = source.readString(),
                    meta = parcelableCreator<RedemptionMetaData>().createFromParcel(source),
                    heroView = HeroView.CREATOR.createFromParcel(source),
                    components = mutableListOf<Components>().apply {
                        // The list is framed by its size. writeToParcel stores components.size
                        // first, and this loop reads exactly that many elements, so an empty list
                        // writes 0 and comes back empty.
                        source.readInt().let {size ->
                            for (i in 0 until size) add(Components.CREATOR.createFromParcel(source))
                        }
                    }
                )
            }

            override fun newArray(size: Int): Array<OfferDetailPage?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: android.os.Parcel, flags: Int) = with(dest) {
        writeString(id)
        meta.writeToParcel(dest, flags)
        heroView.writeToParcel(dest, flags)
        // Writing the count before the elements is what tells the reader where the list ends.
        writeInt(components.size)
        components.forEach { it.writeToParcel(dest, flags) }
    }
}
