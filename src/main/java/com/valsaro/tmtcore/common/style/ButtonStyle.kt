/*
 * Describes how a button is styled: alignment, colors, border, font and a primary flag. Defaults
 * include centered alignment and a size-16 extra-bold font. Gson keys come from the SerializedName
 * annotations, and isPrimary, which has none, uses its property name. Parcel transfer is written
 * by hand: writeToParcel flattens the fields and the nested Creator rebuilds them in the same
 * order.
 */
package com.valsaro.tmtcore.common.style

import android.os.Parcel
import android.os.Parcelable

import com.valsaro.tmtcore.common.enums.FontWeight
import com.valsaro.tmtcore.common.enums.ViewAlign
import com.valsaro.tmtcore.common.modifier.Border
import com.valsaro.tmtcore.common.text.Font

import kotlinx.serialization.Serializable

import com.google.gson.annotations.SerializedName

@Serializable
data class ButtonStyle(
    @SerializedName("align")
    val align: String? = ViewAlign.CENTER.value,
    @SerializedName("background_color")
    val backgroundColor: String? = "",
    @SerializedName("border")
    val border: Border? = Border(),
    @SerializedName("font")
    val font: Font? = Font(16, FontWeight.EXTRA_BOLD.value),
    @SerializedName("text_color")
    val textColor: String? = "",
    @SerializedName("tint_color")
    val tintColor: String? = "",
    val isPrimary: Boolean = false,
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Each nullable nested object gets an int presence flag: 0 for null, or 1 followed by the
     * object's own data. createFromParcel must read in exactly this order, or every later field
     * comes from the wrong position.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(align)
        out.writeString(backgroundColor)
        if (border == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            border.writeToParcel(out, flags)
        }
        if (font == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            font.writeToParcel(out, flags)
        }
        out.writeString(textColor)
        out.writeString(tintColor)
        out.writeInt(if (isPrimary) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ButtonStyle> = Creator()
    }

    class Creator : Parcelable.Creator<ButtonStyle> {
        /**
         * Arguments are passed by position, so a 0 flag gives null for border or font rather than
         * the constructor default. isPrimary is true for any nonzero int.
         */
        override fun createFromParcel(parcel: Parcel): ButtonStyle {
            return ButtonStyle(
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else Border.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else Font.CREATOR.createFromParcel(parcel),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<ButtonStyle?> {
            return arrayOfNulls(size)
        }
    }
}
