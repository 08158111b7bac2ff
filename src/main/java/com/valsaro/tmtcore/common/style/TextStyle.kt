/*
 * Holds a text alignment, optional font, link colour and text colour. Gson maps each field to its
 * snake_case JSON key, and each default applies when that argument is omitted. The class also
 * travels between Android components as a Parcelable. writeToParcel writes the fields in a fixed
 * order, and Creator.createFromParcel reads them back in that same order.
 */
package com.valsaro.tmtcore.common.style

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.valsaro.tmtcore.common.text.Font
import kotlinx.serialization.Serializable

@Serializable
data class TextStyle(
    @SerializedName("align") val align: String?="",
    @SerializedName("font") val font: Font?= Font(),
    @SerializedName("link_color") val linkColor: String?="",
    @SerializedName("text_color") val textColor: String?="#000000"
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(align)
        // A leading flag marks whether a font follows
        font?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: run {
            parcel.writeInt(0)
        }
        parcel.writeString(linkColor)
        parcel.writeString(textColor)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TextStyle> = Creator()
    }

    class Creator : Parcelable.Creator<TextStyle> {
        override fun createFromParcel(parcel: Parcel): TextStyle {
            // The flag read here decides the font. A 0 flag yields a null font, not the Font()
            // default, so a null font survives the round trip.
            return TextStyle(
                parcel.readString(),
                parcel.readInt().let { if (it == 0) null else Font.CREATOR.createFromParcel(parcel) },
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<TextStyle?> {
            return arrayOfNulls(size)
        }
    }
}
