/*
 * Describes one content module of a redemption screen. Gson fills it from JSON through the
 * @SerializedName keys, and Android components pass it between them as a Parcelable. Every
 * property has a default, so a JSON object with missing keys still yields an instance.
 * writeToParcel and the CREATOR must agree field by field on order and encoding, because a Parcel
 * carries no field names. The companion also returns fixed English and Spanish UI strings chosen
 * by a locale string such as contentLocale.
 */
package com.valsaro.tmtcore.models.redemption

import kotlinx.parcelize.parcelableCreator
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.valsaro.tmtcore.common.asset.Asset
import com.valsaro.tmtcore.common.layout.TextLayout
import com.valsaro.tmtcore.common.modifier.Size
import com.valsaro.tmtcore.common.style.CardStyle
import com.valsaro.tmtcore.common.text.Text
import com.valsaro.tmtcore.components.CalloutBanner

/**
 * ctaTitle, url and duration are the nullable properties. contentLocale and code must stay
 * non-null, because the reader asserts them with !!.
 */
data class Module(
    @SerializedName("cta_title")
    val ctaTitle: String? = null,
    @SerializedName("callout_banner")
    val callout: CalloutBanner = CalloutBanner(),
    @SerializedName("content_locale")
    val contentLocale: String = EN,
    @SerializedName("show_next_tuesday")
    val showNextTuesday: Boolean = false,
    @SerializedName("style")
    val style: CardStyle = CardStyle(),
    @SerializedName("text")
    val text: Text = Text(),
    @SerializedName("text_layout")
    val textLayout: TextLayout = TextLayout(),
    @SerializedName("title")
    val title: Text = Text(),
    @SerializedName("description")
    val description: Text = Text(),
    @SerializedName("body")
    val body: Text = Text(),
    @SerializedName("eyebrow")
    val eyebrow: Text = Text(),
    @SerializedName("code")
    val code: String = "",
    @SerializedName("asset")
    val asset: Asset = Asset(),
    @SerializedName("size")
    val size: Size = Size(),
    @SerializedName("url")
    val url: String? = null,
    @SerializedName("duration")
    val duration: Int? = null,
    @SerializedName("spacing")
    val spacing: Int = 0
) : Parcelable {
    companion object {
        /**
         * The locale keys are compared exactly, so values such as en or es do not match and get
         * the English fallback.
         */
        const val EN = "EN"
        const val ES = "ES"
        /**
         * Each of the four label helpers maps EN and ES to their own text and sends any other
         * value to the English text through the else branch.
         */
        fun getCopyCodeLabelText(locale: String): String {
            return when (locale) {
                EN -> "Your code"
                ES -> "Tu codigo"
                else -> "Your code"
            }
        }

        fun getCodeCopiedToastText(locale: String): String {
            return when (locale) {
                EN -> "Code Copied"
                ES -> "C\u00f3digo Copiado"
                else -> "Code Copied"
            }
        }

        fun getCopyButtonText(locale: String): String {
            return when (locale) {
                EN -> "Copy"
                ES -> "Copia"
                else -> "Copy"
            }
        }

        fun getCopiedButtonText(locale: String): String {
            return when (locale) {
                EN -> "Copied"
                ES -> "Copiado"
                else -> "Copied"
            }
        }

        /**
         * A hand-written creator that reads fields in exactly the order writeToParcel writes them.
         * Adding, removing or reordering a property needs the same change in both places.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<Module> = object : Parcelable.Creator<Module> {
            // The five Text fields share one type, so reading them in a different order would not
            // throw but would silently swap title, body and the rest. readString()!! on
            // contentLocale and code throws if the parcel holds a null there.
            override fun createFromParcel(source: android.os.Parcel): Module{
                return Module(
                    ctaTitle = source.readString(),
                    callout = parcelableCreator<com.valsaro.tmtcore.components.CalloutBanner>().createFromParcel(source),
                    contentLocale = source.readString()!!,
                    showNextTuesday = source.readInt() != 0,
                    style = CardStyle.CREATOR.createFromParcel(source),
                    text = parcelableCreator<Text>().createFromParcel(source),
                    textLayout = TextLayout.CREATOR.createFromParcel(source),
                    title = parcelableCreator<Text>().createFromParcel(source),
                    description = parcelableCreator<Text>().createFromParcel(source),
                    body = parcelableCreator<Text>().createFromParcel(source),
                    eyebrow = parcelableCreator<Text>().createFromParcel(source),
                    code = source.readString()!!,
                    asset = Asset.CREATOR.createFromParcel(source),
                    size = Size.CREATOR.createFromParcel(source),
                    url = source.readString(),
                    duration = if (source.readInt() == 0) null else source.readInt(),
                    spacing = source.readInt()
                )
            }

            // Returns an array of the requested length with every slot null.
            override fun newArray(size: Int): Array<Module?> {
                return arrayOfNulls(size)
            }
        }

        fun returnStartTimerText(local: String): String {
            // The five timer and status helpers check isEmpty() or EN first, then ES. An empty, EN
            // or unknown locale gives English, and only an exact ES gives Spanish.
            return when (local.isEmpty() || local == EN) {
                true -> "Once you click start, you won\u2019t be able to pause the countdown or try again."
                false -> if (local == ES) "Una vez oprimas empezar, no podr\u00e1s pausar la cuenta atr\u00e1s o intentarlo de nuevo." else "Once you click start, you won\u2019t be able to pause the countdown or try again."
            }
        }

        fun returnTimesUpText(local: String): String {
            return when (local.isEmpty() || local == EN) {
                true -> "TIME'S UP"
                false -> if (local == ES) "\u00a1Tiempo!" else "TIME'S UP"
            }
        }

        fun returnTimeExpiredText(local: String): String {
            return when (local.isEmpty() || local == EN) {
                true -> "Time to redeem has expired"
                false -> if (local == ES) "El tiempo para redimir ha finalizado" else "Time to redeem has expired"
            }
        }

        fun returnRedeemedText(local: String): String {
            return when (local.isEmpty() || local == EN) {
                true -> "This offer has been redeemed"
                false -> if (local == ES) "La oferta ha sido redimida" else "This offer has been redeemed"
            }
        }

        fun returnCongratsText(local: String): String {
            return when (local.isEmpty() || local == EN) {
                true -> "Congrats on\n getting thanked"
                false -> if (local == ES) "Felicidades en\n dejarte querer" else "Congrats on\n getting thanked"
            }
        }
    }

    /**
     * 0 means the parcel holds no special objects such as file descriptors.
     */
    override fun describeContents() = 0

    override fun writeToParcel(dest: android.os.Parcel, flags: Int) = with(dest) {
        writeString(ctaTitle)
        callout.writeToParcel(dest, flags)
        writeString(contentLocale)
        // The Boolean is written as 1 or 0, and the reader treats any non-zero int as true.
        writeInt((if (showNextTuesday) 1 else 0))
        style.writeToParcel(dest, flags)
        text.writeToParcel(dest, flags)
        textLayout.writeToParcel(dest, flags)
        title.writeToParcel(dest, flags)
        description.writeToParcel(dest, flags)
        body.writeToParcel(dest, flags)
        eyebrow.writeToParcel(dest, flags)
        writeString(code)
        asset.writeToParcel(dest, flags)
        size.writeToParcel(dest, flags)
        writeString(url)
        // duration is written as a presence flag followed by the value. For example, 30 becomes
        // the ints 1, 30 and null becomes a single 0. createFromParcel checks the flag before
        // reading a second int.
        if (duration == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(duration)
        }
        // spacing comes last, so the reader takes it only after the optional duration ints have
        // been handled.
        writeInt(spacing)
    }
}
