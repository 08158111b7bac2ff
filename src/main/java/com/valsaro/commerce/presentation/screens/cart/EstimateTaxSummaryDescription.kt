/*
 * Builds the spoken description for the estimated-tax subtitle in EstimateTaxContent, so screen
 * readers announce the tax title together with the subtitle.
 */
package com.valsaro.commerce.presentation.screens.cart

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService

internal class EstimateTaxSummaryDescription(
    private val languageService: LanguageService,
) : Function1<SemanticsPropertyReceiver, Unit> {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        // The title comes first, then one space, then the subtitle; a title "A" and a subtitle "B"
        // give "A B".
        semantics.contentDescription = languageService.getFormattedString(R.string.estimate_tax_title) + " " +
                    languageService.getFormattedString(
                        R.string.estimate_tax_sub_title
                    )
    }
}
