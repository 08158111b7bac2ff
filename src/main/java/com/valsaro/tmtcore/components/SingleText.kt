/*
 * Defines a card component holding a style, a text, a text layout and two strings, filled from the
 * JSON keys named by @SerializedName and passed through an Android Parcel. writeToParcel writes
 * the nested objects' fields and then the two strings into the parcel, and
 * Creator.createFromParcel reads them back in that same order, so the two methods must change
 * together.
 */
package com.valsaro.tmtcore.components

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable

import com.valsaro.tmtcore.common.layout.TextLayout
import com.valsaro.tmtcore.common.style.CardStyle
import com.valsaro.tmtcore.common.text.Text

import com.google.gson.annotations.SerializedName

data class SingleText(
  @SerializedName("style")
  val style: CardStyle = CardStyle(),
  @SerializedName("text")
  val text: Text = Text(),
  @SerializedName("text_layout")
  val textLayout: TextLayout = TextLayout(),
  @SerializedName("type")
  val type: String = "",
  @SerializedName("value")
  val value: String = ""
) : BaseComponent() {

    /**
     * Nested values are written with their own writeToParcel and no class header, which is why the
     * creator reads them with each type's creator instead of readParcelable.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        style.writeToParcel(out, flags)
        text.writeToParcel(out, flags)
        textLayout.writeToParcel(out, flags)
        out.writeString(type)
        out.writeString(value)
    }

    class Creator : Parcelable.Creator<SingleText> {
        override fun createFromParcel(parcel: Parcel): SingleText = SingleText(
            style = CardStyle.CREATOR.createFromParcel(parcel),
            text = parcelableCreator<Text>().createFromParcel(parcel),
            textLayout = TextLayout.CREATOR.createFromParcel(parcel),
            type = parcel.readString()!!,
            value = parcel.readString()!!
        )

        override fun newArray(size: Int): Array<SingleText?> = arrayOfNulls(size)
    }

  companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SingleText> = Creator()
    }
}
