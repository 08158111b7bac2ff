/*
 * Holds a reveal card's data: a card style, an optional location, pre- and post-reveal assets, and
 * two mutable booleans whose current values are kept when the card is parceled. The parcel layout
 * is the style, a presence int with the location when there is one, the revealed flag as an int,
 * the pre and post assets, and finally the wiggled flag.
 */
package com.valsaro.tmtcore.components

import android.os.Parcel
import android.os.Parcelable

import com.valsaro.tmtcore.common.modifier.Location
import com.valsaro.tmtcore.common.style.CardStyle

import com.google.gson.annotations.SerializedName

data class Reveal (

    @SerializedName("style")
    val style: CardStyle = CardStyle(),

    @SerializedName("location")
    val location: Location? = null,

    @SerializedName("is_revealed")
    var isRevealed: Boolean = false,

    @SerializedName("pre")
    val preReveal: AssetFull = AssetFull(),

    @SerializedName("post")
    val postReveal: AssetFull = AssetFull(),

    var isWiggled: Boolean = false

) : BaseComponent() {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        style.writeToParcel(parcel, flags)
        // presence flag for the optional location, then the value itself
        if (location == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            location.writeToParcel(parcel, flags)
        }
        parcel.writeInt(if (isRevealed) 1 else 0)
        preReveal.writeToParcel(parcel, flags)
        postReveal.writeToParcel(parcel, flags)
        // isWiggled has no SerializedName, so Gson would map it under its own field name, but it
        // still travels through the parcel as the last int.
        parcel.writeInt(if (isWiggled) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Reveal> = object : Parcelable.Creator<Reveal> {
            override fun createFromParcel(parcel: Parcel): Reveal {
                // Any nonzero int reads as true or present. The location flag has to be read
                // before the revealed flag because both are bare ints written in sequence.
                return Reveal(CardStyle.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else Location.CREATOR.createFromParcel(parcel),
                    parcel.readInt() != 0,
                    AssetFull.CREATOR.createFromParcel(parcel),
                    AssetFull.CREATOR.createFromParcel(parcel),
                    parcel.readInt() != 0)
            }

            override fun newArray(size: Int): Array<Reveal?> {
                return arrayOfNulls(size)
            }
        }
    }
}
