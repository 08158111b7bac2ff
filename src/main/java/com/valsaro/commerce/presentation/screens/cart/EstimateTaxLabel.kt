/*
 * Sets a semantics node's content description to the localized estimate-tax label, reading the
 * string from the language service each time the properties block runs.
 */
package com.valsaro.commerce.presentation.screens.cart

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService

internal class EstimateTaxLabel(
    private val languageService: LanguageService,
) : Function1<SemanticsPropertyReceiver, Unit> {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        semantics.contentDescription = languageService.getFormattedString(R.string.estimate_tax_label)
    }
}
