package com.valsaro.tmtcore.components

import android.os.Parcel
import android.os.Parcelable

import com.valsaro.tmtcore.R
import com.valsaro.tmtcore.common.asset.Asset
import com.valsaro.tmtcore.common.layout.TextLayout
import com.valsaro.tmtcore.common.modifier.Location
import com.valsaro.tmtcore.common.style.CardStyle
import com.valsaro.tmtcore.common.text.Text

import qh.b_2

/**
 * Each field is parcelled one by one. The order of the constructor parameters has no effect on the
 * parcel. Only the order shared by writeToParcel and createFromParcel matters.
 */
data class AssetFull(

    @b_2("style")
    val style: CardStyle = CardStyle(),

    @b_2("location")
    val location: Location? = null,

    @b_2("content_locale")
    val contentLocale: String = EN,

    @b_2("show_next_tuesday")
    val showNextTuesday: Boolean = false,

    @b_2("callout_banner")
    val callout: CalloutBanner? = null,

    @b_2("asset")
    val asset: Asset = Asset(),

    @b_2("text_layout")
    val textLayout: TextLayout = TextLayout(),

    @b_2("eyebrow")
    val eyebrow: Text = Text(),

    @b_2("title")
    val title: Text = Text(),

    @b_2("description")
    val description: Text = Text(),

    @b_2("body")
    val body: Text = Text()
) :
    BaseComponent() {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AssetFull> = object : Parcelable.Creator<AssetFull> {
            // Reads fields in exactly the order writeToParcel writes them, so reordering either
            // side misreads every later field. Each nullable field is preceded by an int flag,
            // where 0 means absent and the field's bytes are skipped.
            override fun createFromParcel(parcel: Parcel): AssetFull = AssetFull(
                style = CardStyle.CREATOR.createFromParcel(parcel),
                location = if (parcel.readInt() == 0) null else Location.CREATOR.createFromParcel(parcel),
                contentLocale = parcel.readString()!!,
                showNextTuesday = parcel.readInt() != 0,
                callout = if (parcel.readInt() == 0) null else CalloutBanner.CREATOR.createFromParcel(parcel),
                asset = Asset.CREATOR.createFromParcel(parcel),
                textLayout = TextLayout.CREATOR.createFromParcel(parcel),
                eyebrow = Text.CREATOR.createFromParcel(parcel),
                title = Text.CREATOR.createFromParcel(parcel),
                description = Text.CREATOR.createFromParcel(parcel),
                body = Text.CREATOR.createFromParcel(parcel)
            )

            override fun newArray(size: Int): Array<AssetFull?> = arrayOfNulls(size)
        }

        /**
         * Maps a locale code to the Next Tuesday icon. The match is exact and case-sensitive, so
         * "es" or any unknown code gets the English icon.
         */
        fun returnTmtIconLocale(local: String): Int {
            return when (local) {
                EN -> R.drawable.ic_next_tuesday_en
                ES -> R.drawable.ic_next_tuesday_es
                else -> R.drawable.ic_next_tuesday_en
            }
        }

        /**
         * Uses the same fallback as returnTmtIconLocale: anything other than exactly "ES" gets the
         * English label.
         */
        fun getNextTuesdayIconText(local: String): String {
            return when (local) {
                EN -> "Next Tuesdays"
                ES -> "Próximo Martes "
                else -> "Next Tuesdays"
            }
        }

        const val EN = "EN"
        const val ES = "ES"
    }

    /**
     * Write order must mirror createFromParcel. contentLocale is non-null, so the reader's
     * readString()!! holds for parcels written here.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        style.writeToParcel(out, flags)
        if (location == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            location.writeToParcel(out, flags)
        }
        out.writeString(contentLocale)
        out.writeInt(if (showNextTuesday) 1 else 0)
        if (callout == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            callout.writeToParcel(out, flags)
        }
        asset.writeToParcel(out, flags)
        textLayout.writeToParcel(out, flags)
        eyebrow.writeToParcel(out, flags)
        title.writeToParcel(out, flags)
        description.writeToParcel(out, flags)
        body.writeToParcel(out, flags)
    }
}
