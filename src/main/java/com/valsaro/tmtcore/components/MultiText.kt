/*
 * Holds a text block of eyebrow, title and description with a text layout and card style, filled
 * by Gson from snake-case keys and carried as a parcel. Fields are written in declaration order
 * and read back by position in that same order, with no null flags because every field is
 * non-null.
 */
package com.valsaro.tmtcore.components

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable

import com.valsaro.tmtcore.common.layout.TextLayout
import com.valsaro.tmtcore.common.style.CardStyle
import com.valsaro.tmtcore.common.text.Text

import com.google.gson.annotations.SerializedName

data class MultiText(
    @SerializedName("style")
    val style: CardStyle = CardStyle(),
    @SerializedName("text_layout")
    val textLayout: TextLayout = TextLayout(),
    @SerializedName("title")
    val title: Text = Text(),
    @SerializedName("description")
    val description: Text = Text(),
    @SerializedName("eyebrow")
    val eyebrow: Text = Text()
) : BaseComponent() {
    override fun writeToParcel(out: Parcel, flags: Int) : Unit {
        style.writeToParcel(out, flags)
        textLayout.writeToParcel(out, flags)
        title.writeToParcel(out, flags)
        description.writeToParcel(out, flags)
        eyebrow.writeToParcel(out, flags)
    }
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<MultiText> {
            override fun newArray(size: Int) = arrayOfNulls<MultiText?>(size)
            // Constructor arguments are positional, so the three Text reads map to title,
            // description and eyebrow in that order; reordering the writes in writeToParcel would
            // swap texts without any error.
            override fun createFromParcel(source: Parcel) = MultiText(
                CardStyle.CREATOR.createFromParcel(source),
                TextLayout.CREATOR.createFromParcel(source),
                parcelableCreator<Text>().createFromParcel(source),
                parcelableCreator<Text>().createFromParcel(source),
                parcelableCreator<Text>().createFromParcel(source)
            )
        }
    }
}
