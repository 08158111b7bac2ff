/*
 * Holds the look of a card: background color and asset, card and tint colors, border, shadow
 * settings and whether it is drawn as a card at all. Gson maps its fields through the
 * SerializedName keys. Parcel transfer is written by hand, with writeToParcel and the nested
 * Creator sharing one field order. Nested Asset and Border values are handled by their own
 * writeToParcel and CREATOR.
 */
package com.valsaro.tmtcore.common.style

import android.os.Parcel
import android.os.Parcelable

import com.valsaro.tmtcore.common.asset.Asset
import com.valsaro.tmtcore.common.modifier.Border

import com.google.gson.annotations.SerializedName

data class CardStyle(
    @SerializedName("background_color")
    val backgroundColor: String? = null,
    @SerializedName("background_asset")
    val backgroundAsset: Asset? = Asset(),
    @SerializedName("card_color")
    val cardColor: String? = "",
    @SerializedName("tint_color")
    val tintColor: String = "",
    @SerializedName("is_card")
    val isCard: Boolean = false,
    @SerializedName("show_shadow")
    val showShadow: Boolean = false,
    @SerializedName("border")
    val border: Border? = Border(),
    @SerializedName("shadow_color")
    val shadowColor: String = ""
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The written order is backgroundColor, a flag then the asset, cardColor, tintColor, isCard,
     * showShadow, a flag then the border, and shadowColor. Booleans are stored as 1 or 0.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(backgroundColor)
        if (backgroundAsset == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            backgroundAsset.writeToParcel(out, flags)
        }
        out.writeString(cardColor)
        out.writeString(tintColor)
        out.writeInt(if (isCard) 1 else 0)
        out.writeInt(if (showShadow) 1 else 0)
        if (border == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            border.writeToParcel(out, flags)
        }
        out.writeString(shadowColor)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CardStyle> = Creator()
    }

    class Creator : Parcelable.Creator<CardStyle> {
        /**
         * tintColor and shadowColor are non-null, so their reads use !!, which throws
         * NullPointerException if a null string sits at that position. writeToParcel always puts
         * non-null strings there, because both properties are non-null.
         */
        override fun createFromParcel(parcel: Parcel): CardStyle {
            return CardStyle(
                parcel.readString(),
                if (parcel.readInt() == 0) null else Asset.CREATOR.createFromParcel(parcel),
                parcel.readString(),
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else Border.CREATOR.createFromParcel(parcel),
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<CardStyle?> {
            return arrayOfNulls(size)
        }
    }
}
