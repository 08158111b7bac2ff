package com.valsaro.tmtcore.components

import android.os.Parcel
import android.os.Parcelable

import com.valsaro.tmtcore.common.asset.Icon
import com.valsaro.tmtcore.common.button.CloseCTA
import com.valsaro.tmtcore.common.button.IconCTAs
import com.valsaro.tmtcore.common.button.StackedCTA
import com.valsaro.tmtcore.common.style.CardStyle
import com.valsaro.tmtcore.common.text.Text

import qh.b_2

data class Interactive(
    @b_2("style")
    val style: CardStyle = CardStyle(),
    @b_2("icon_title")
    val iconTitle: Icon = Icon(),
    @b_2("close_cta")
    var closeCta: CloseCTA? = null,
    @b_2("title")
    val title: Text = Text(),
    @b_2("description")
    val description: Text = Text(),
    @b_2("bottom_copy")
    var bottomCopy: Text = Text(),
    @b_2("stacked_ctas")
    var stackedCTAs: StackedCTA = StackedCTA(),
    @b_2("icon_ctas")
    var iconCTAs: IconCTAs = IconCTAs()
) : BaseComponent() {
    /**
     * Field order here must match the constructor arguments in createFromParcel. Any reordering
     * shifts every later read.
     */
    override fun writeToParcel(out: Parcel, flags: Int) : Unit {
        style.writeToParcel(out, flags)
        iconTitle.writeToParcel(out, flags)
        // closeCta is nullable, so a flag comes first: 1 means a CloseCTA follows, and 0 means
        // nothing follows.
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
            // The three Text reads become title, description and bottomCopy by position alone.
            // Swapping any of them on either side silently swaps their content instead of failing.
            override fun createFromParcel(source: Parcel) = Interactive(
                CardStyle.CREATOR.createFromParcel(source),
                Icon.CREATOR.createFromParcel(source),
                if (source.readInt() == 0) null else CloseCTA.CREATOR.createFromParcel(source),
                Text.CREATOR.createFromParcel(source),
                Text.CREATOR.createFromParcel(source),
                Text.CREATOR.createFromParcel(source),
                StackedCTA.CREATOR.createFromParcel(source),
                IconCTAs.CREATOR.createFromParcel(source)
            )
        }
    }
}
