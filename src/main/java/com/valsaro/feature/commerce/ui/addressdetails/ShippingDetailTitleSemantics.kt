/*
 * Sets the content description to the shipping title resource string.
 */
package com.valsaro.feature.commerce.ui.addressdetails

import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService

internal class ShippingDetailTitleSemantics(
    private val languageService: LanguageService
) : (
    @JvmSuppressWildcards SemanticsPropertyReceiver
) -> @JvmSuppressWildcards Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        // The resource is resolved through the language service on each invoke rather than at
        // construction, so each application reads the current string.
        semantics.contentDescription = languageService.getFormattedString(R.string.contentDescription_shipping_title)
    }
}
