package com.valsaro.tmtcore.components

import android.os.Parcel
import android.os.Parcelable

import com.valsaro.tmtcore.common.layout.TextLayout
import com.valsaro.tmtcore.common.style.CardStyle
import com.valsaro.tmtcore.common.text.Text

import qh.b_2

data class MultiText(
    @b_2("style")
    val style: CardStyle = CardStyle(),
    @b_2("text_layout")
    val textLayout: TextLayout = TextLayout(),
    @b_2("title")
    val title: Text = Text(),
    @b_2("description")
    val description: Text = Text(),
    @b_2("eyebrow")
    val eyebrow: Text = Text()
) : BaseComponent() {
    /**
     * The write order is style, textLayout, title, description, eyebrow. createFromParcel reads
     * back in this same sequence.
     */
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
            // The three Text reads become title, description and eyebrow purely by position.
            // Reordering here or in writeToParcel swaps the texts without any error.
            override fun createFromParcel(source: Parcel) = MultiText(
                CardStyle.CREATOR.createFromParcel(source),
                TextLayout.CREATOR.createFromParcel(source),
                Text.CREATOR.createFromParcel(source),
                Text.CREATOR.createFromParcel(source),
                Text.CREATOR.createFromParcel(source)
            )
        }
    }
}
