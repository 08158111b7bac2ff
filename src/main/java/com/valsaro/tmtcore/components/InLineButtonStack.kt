/*
 * Carries a row or column of CTAButton entries with a card style, filled by Gson from the "axis",
 * "list" and "style" keys and sent between Android components as a parcel. writeToParcel and
 * CREATOR.createFromParcel mirror each other field for field, so a change to one must be made to
 * the other in the same order.
 */
package com.valsaro.tmtcore.components

import android.os.Parcel
import android.os.Parcelable

import com.valsaro.tmtcore.common.button.CTAButton
import com.valsaro.tmtcore.common.style.CardStyle

import com.google.gson.annotations.SerializedName

data class InLineButtonStack(
    @SerializedName("axis")
    val axis: String = "H",
    @SerializedName("list")
    val list: List<CTAButton> = listOf(),
    @SerializedName("style")
    val style: CardStyle = CardStyle()
) : BaseComponent() {
    override fun writeToParcel(out: Parcel, flags: Int) : Unit {
        out.writeString(axis)
        // The count goes before the buttons so the reader knows how many to read; with two buttons
        // the parcel holds the axis, 2, both buttons, then the style.
        out.writeInt(list.size)
        list.forEach {
            it.writeToParcel(out, flags)
        }
        style.writeToParcel(out, flags)
    }
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<InLineButtonStack> {
            override fun newArray(size: Int) = arrayOfNulls<InLineButtonStack?>(size)
            override fun createFromParcel(source: Parcel): InLineButtonStack {
                val axis = source.readString()!!
                val size = source.readInt()
                // Capacity comes from the count read just above.
                val list = ArrayList<CTAButton>(size)
                repeat(size) {
                    list += CTAButton.CREATOR.createFromParcel(source)
                }
                return InLineButtonStack(
                    axis,
                    list,
                    CardStyle.CREATOR.createFromParcel(source)
                )
            }
        }
    }
}
