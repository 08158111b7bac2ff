/*
 * Describes a card with a title icon, a title, a description, bottom copy, stacked and icon CTAs
 * and an optional close CTA, filled by Gson and passed as a parcel. writeToParcel writes the eight
 * fields in declaration order, and CREATOR reads them back in that order through each type's
 * creator, so the two sequences must stay aligned. Text fields are written through
 * Text.writeToParcel but read with parcelableCreator, so both sides rely on Text's own parcel
 * format.
 */
package com.valsaro.tmtcore.components

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable

import com.valsaro.tmtcore.common.asset.Icon
import com.valsaro.tmtcore.common.button.CloseCTA
import com.valsaro.tmtcore.common.button.IconCTAs
import com.valsaro.tmtcore.common.button.StackedCTA
import com.valsaro.tmtcore.common.style.CardStyle
import com.valsaro.tmtcore.common.text.Text

import com.google.gson.annotations.SerializedName

data class Interactive(
    @SerializedName("style")
    val style: CardStyle = CardStyle(),
    @SerializedName("icon_title")
    val iconTitle: Icon = Icon(),
    @SerializedName("close_cta")
    var closeCta: CloseCTA? = null,
    @SerializedName("title")
    val title: Text = Text(),
    @SerializedName("description")
    val description: Text = Text(),
    @SerializedName("bottom_copy")
    var bottomCopy: Text = Text(),
    @SerializedName("stacked_ctas")
    var stackedCTAs: StackedCTA = StackedCTA(),
    @SerializedName("icon_ctas")
    var iconCTAs: IconCTAs = IconCTAs()
) : BaseComponent() {
    override fun writeToParcel(out: Parcel, flags: Int) : Unit {
        style.writeToParcel(out, flags)
        iconTitle.writeToParcel(out, flags)
        // The nullable close CTA is preceded by a presence flag: 1 followed by its fields when it
        // is set, or 0 alone when it is null.
        closeCta?.let {
            out.writeInt(1)
            it.writeToParcel(out, flags)
        }?:run {
            out.writeInt(0)
        }
        title.writeToParcel(out, flags)
        description.writeToParcel(out, flags)
        bottomCopy.writeToParcel(out, flags)
        stackedCTAs.writeToParcel(out, flags)
        iconCTAs.writeToParcel(out, flags)
    }
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Interactive> {
            override fun newArray(size: Int) = arrayOfNulls<Interactive?>(size)
            override fun createFromParcel(source: Parcel) = Interactive(
                CardStyle.CREATOR.createFromParcel(source),
                Icon.CREATOR.createFromParcel(source),
                if (source.readInt() == 0) null else CloseCTA.CREATOR.createFromParcel(source),
                parcelableCreator<Text>().createFromParcel(source),
                parcelableCreator<Text>().createFromParcel(source),
                parcelableCreator<Text>().createFromParcel(source),
                StackedCTA.CREATOR.createFromParcel(source),
                IconCTAs.CREATOR.createFromParcel(source)
            )
        }
    }
}
