/*
 * Describes a card made of an asset, a style, an optional location and callout, a locale, and four
 * text blocks. Gson fills it from the SerializedName keys, and Android passes it between
 * components as a Parcelable. writeToParcel and CREATOR handle the fields in one fixed sequence,
 * with an int flag before each nullable field. The companion maps a locale code to a next-Tuesday
 * drawable and label, and any other code gets the English one.
 */
package com.valsaro.tmtcore.components

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable

import com.valsaro.tmtcore.R
import com.valsaro.tmtcore.common.asset.Asset
import com.valsaro.tmtcore.common.layout.TextLayout
import com.valsaro.tmtcore.common.modifier.Location
import com.valsaro.tmtcore.common.style.CardStyle
import com.valsaro.tmtcore.common.text.Text

import com.google.gson.annotations.SerializedName

/**
 * Every property has a default, which also gives the class a no-argument constructor; location and
 * callout stay null when absent.
 */
data class AssetFull(

    @SerializedName("style")
    val style: CardStyle = CardStyle(),

    @SerializedName("location")
    val location: Location? = null,

    @SerializedName("content_locale")
    val contentLocale: String = EN,

    @SerializedName("show_next_tuesday")
    val showNextTuesday: Boolean = false,

    @SerializedName("callout_banner")
    val callout: CalloutBanner? = null,

    @SerializedName("asset")
    val asset: Asset = Asset(),

    @SerializedName("text_layout")
    val textLayout: TextLayout = TextLayout(),

    @SerializedName("eyebrow")
    val eyebrow: Text = Text(),

    @SerializedName("title")
    val title: Text = Text(),

    @SerializedName("description")
    val description: Text = Text(),

    @SerializedName("body")
    val body: Text = Text()
) :
    BaseComponent() {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AssetFull> = object : Parcelable.Creator<AssetFull> {
            // Reads the fields in exactly the order writeToParcel writes them. For location and
            // callout, an int of 0 means null and any other value means the object follows. The !!
            // on contentLocale holds because the writer always writes a non-null String.
            override fun createFromParcel(parcel: Parcel): AssetFull = AssetFull(
                style = CardStyle.CREATOR.createFromParcel(parcel),
                location = if (parcel.readInt() == 0) null else Location.CREATOR.createFromParcel(parcel),
                contentLocale = parcel.readString()!!,
                showNextTuesday = parcel.readInt() != 0,
                callout = if (parcel.readInt() == 0) null else parcelableCreator<CalloutBanner>().createFromParcel(parcel),
                asset = Asset.CREATOR.createFromParcel(parcel),
                textLayout = TextLayout.CREATOR.createFromParcel(parcel),
                eyebrow = parcelableCreator<Text>().createFromParcel(parcel),
                title = parcelableCreator<Text>().createFromParcel(parcel),
                description = parcelableCreator<Text>().createFromParcel(parcel),
                body = parcelableCreator<Text>().createFromParcel(parcel)
            )

            override fun newArray(size: Int): Array<AssetFull?> = arrayOfNulls(size)
        }

        /**
         * Matching is exact and case-sensitive, so "es" or an empty string returns the English
         * icon.
         */
        fun returnTmtIconLocale(local: String): Int {
            return when (local) {
                EN -> R.drawable.ic_next_tuesday_en
                ES -> R.drawable.ic_next_tuesday_es
                else -> R.drawable.ic_next_tuesday_en
            }
        }

        /**
         * Uses the same matching and English fallback as returnTmtIconLocale, so the label agrees
         * with the icon.
         */
        fun getNextTuesdayIconText(local: String): String {
            return when (local) {
                EN -> "Next Tuesdays"
                ES -> "Próximo Martes "
                else -> "Next Tuesdays"
            }
        }

        /**
         * Also the default value of contentLocale.
         */
        const val EN = "EN"
        const val ES = "ES"
    }

    /**
     * Any change to the field order or the flag ints must be mirrored in createFromParcel, or
     * every later field is read from the wrong bytes.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        style.writeToParcel(out, flags)
        // A 0 with no payload stands for null, and a 1 is followed by the Location's own data.
        if (location == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            location.writeToParcel(out, flags)
        }
        out.writeString(contentLocale)
        // Booleans are written as 1 or 0, and the reader takes any nonzero int as true.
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
