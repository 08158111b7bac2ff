/*
 * Works like InLineButtonStack but holds CTAButtonModule entries. Gson fills axis, list and style,
 * and the parcel form holds the axis, then the button count, then each button, then the style.
 * createFromParcel reads them back in exactly that order, so the two methods must change together.
 */
package com.valsaro.tmtcore.components

import android.os.Parcel
import android.os.Parcelable

import com.valsaro.tmtcore.common.button.CTAButtonModule
import com.valsaro.tmtcore.common.style.CardStyle

import com.google.gson.annotations.SerializedName

data class InLineButtonStackModule(
    @SerializedName("axis")
    val axis: String = "H",
    @SerializedName("list")
    val list: List<CTAButtonModule> = listOf(),
    @SerializedName("style")
    val style: CardStyle = CardStyle()
) : BaseComponent() {
    override fun writeToParcel(out: Parcel, flags: Int) : Unit {
        out.writeString(axis)
        out.writeInt(list.size)
        list.forEach {
            it.writeToParcel(out, flags)
        }
        style.writeToParcel(out, flags)
    }
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<InLineButtonStackModule> {
            override fun newArray(size: Int) = arrayOfNulls<InLineButtonStackModule?>(size)
            override fun createFromParcel(source: Parcel): InLineButtonStackModule {
                val axis = source.readString()!!
                // An empty list writes 0, so the loop below runs no times and the style is read
                // straight after the axis.
                val size = source.readInt()
                val list = ArrayList<CTAButtonModule>(size)
                repeat(size) {
                    list += CTAButtonModule.CREATOR.createFromParcel(source)
                }
                // The style is read last because writeToParcel writes it after every button.
                return InLineButtonStackModule(
                    axis,
                    list,
                    CardStyle.CREATOR.createFromParcel(source)
                )
            }
        }
    }
}
