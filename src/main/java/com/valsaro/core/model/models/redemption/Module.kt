/*
 * Holds one redemption screen module as read from JSON, with each Gson key mapped to a constructor
 * property and parcelled between Android components through Parcelize. Every constructor parameter
 * has a default, so on the JVM Kotlin also emits a no-argument constructor, and absent keys keep
 * those defaults. The companion object supplies fixed English or Spanish UI strings chosen by a
 * locale code such as contentLocale.
 */
package com.valsaro.core.model.models.redemption

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.valsaro.core.model.common.Variant
import com.valsaro.core.model.common.asset.Asset
import com.valsaro.core.model.common.layout.TextLayout
import com.valsaro.core.model.common.modifier.Location
import com.valsaro.core.model.common.modifier.Size
import com.valsaro.core.model.common.style.CardStyle
import com.valsaro.core.model.common.text.Text
import com.valsaro.core.model.components.CalloutBanner
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the parcel write and read code from the primary constructor properties only,
 * so any added field must be declared there with a type Parcelize can write.
 */
@Parcelize
data class Module(
    @SerializedName("cta_title") val ctaTitle: String? = null,
    @SerializedName("callout_banner") val callout: CalloutBanner = CalloutBanner(),
    @SerializedName("content_locale") val contentLocale: String = EN,
    @SerializedName("show_next_tuesday") val showNextTuesday: Boolean = false,
    @SerializedName("variant") val variant: Variant? = null,
    @SerializedName("location") val location: Location? = null,
    @SerializedName("padding") val padding: Int = 0,
    @SerializedName("style") val style: CardStyle = CardStyle(),
    @SerializedName("text") val text: Text = Text(),
    @SerializedName("is_legal") val isLegal: Boolean = false,
    @SerializedName("text_layout") val textLayout: TextLayout = TextLayout(),
    @SerializedName("title") val title: Text = Text(),
    @SerializedName("description") val description: Text = Text(),
    @SerializedName("body") val body: Text = Text(),
    @SerializedName("eyebrow") val eyebrow: Text = Text(),
    @SerializedName("code") val code: String = "",
    @SerializedName("asset") val asset: Asset = Asset(),
    @SerializedName("size") val size: Size = Size(),
    @SerializedName("url") val url: String? = null,
    @SerializedName("duration") val duration: Int? = null,
    @SerializedName("spacing") val spacing: Int = 0,
) : Parcelable {
    /**
     * Every helper here matches the locale by exact, case-sensitive string equality against EN or
     * ES, and anything else, such as "es" or "FR", returns the English text.
     */
    companion object {
        /**
         * For example, returnTimesUpText(ES) gives the Spanish text, while returnTimesUpText("")
         * falls through to the else branch and gives English.
         */
        fun returnTimesUpText(local: String): String {
            return when (local) {
                EN -> "TIME'S UP"
                ES -> "¡Tiempo!"
                else -> "TIME'S UP"
            }
        }

        /**
         * The embedded newline splits the message into two display lines in both languages.
         */
        fun returnCongratsText(local: String): String {
            return when (local) {
                EN -> "Congrats on\ngetting thanked"
                ES -> "Felicidades en\ndejarte querer"
                else -> "Congrats on\ngetting thanked"
            }
        }

        /**
         * This is a warning shown before the countdown starts, stating that it cannot be paused or
         * retried.
         */
        fun returnStartTimerText(local: String): String {
            return when (local) {
                EN -> "Once you click start, you won’t be able to pause the countdown or try again."
                ES -> "Una vez oprimas empezar, no podrás pausar la cuenta atrás o intentarlo de nuevo."
                else -> "Once you click start, you won’t be able to pause the countdown or try again."
            }
        }

        fun returnRedeemedText(local: String): String {
            return when (local) {
                EN -> "This offer has been redeemed"
                ES -> "La oferta ha sido redimida"
                else -> "This offer has been redeemed"
            }
        }

        fun returnTimeExpiredText(local: String): String {
            return when (local) {
                EN -> "Time to redeem has expired"
                ES -> "El tiempo para redimir ha finalizado"
                else -> "Time to redeem has expired"
            }
        }

        /**
         * Pairs with getCopiedButtonText, which gives the same button's label after copying, in
         * the same locale.
         */
        fun getCopyButtonText(locale: String): String {
            return when (locale) {
                EN -> "Copy"
                ES -> "Copia"
                else -> "Copy"
            }
        }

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
                ES -> "Código Copiado"
                else -> "Code Copied"
            }
        }
        /**
         * These are the only two codes the helpers recognise, and EN is also the default for
         * contentLocale, so a module without a content_locale key gets English text.
         */
        const val EN = "EN"
        const val ES = "ES"

        /**
         * Like the other helpers, an unrecognised or lower-case locale returns "Copied".
         */
        fun getCopiedButtonText(locale: String): String {
            return when (locale) {
                EN -> "Copied"
                ES -> "Copiado"
                else -> "Copied"
            }
        }
    }

}
