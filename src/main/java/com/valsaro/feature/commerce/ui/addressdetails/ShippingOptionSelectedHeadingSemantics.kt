package com.valsaro.feature.commerce.ui.addressdetails

import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService
import com.valsaro.feature.commerce.reusables.toAnnotatedString

internal class ShippingOptionSelectedHeadingSemantics(
    private val languageService: LanguageService
) : (
    @JvmSuppressWildcards SemanticsPropertyReceiver
) -> @JvmSuppressWildcards Unit {
    /**
     * Sets the Button role before the content description. The shipping text resource goes
     * through toAnnotatedString, and only its plain text is passed on.
     */
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        semantics.role = Role.Button
        semantics.contentDescription = toAnnotatedString(
                    languageService.getFormattedString(R.string.accessibility_e911_address_shipping_text),
                    null,
                    null
                ).text
    }
}
