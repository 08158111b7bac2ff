/*
 * Sets the "see breakdown" link's content description to the same localized string that the link
 * shows. The string is read again each time the semantics block runs.
 */
package com.valsaro.commerce.presentation.screens.cart

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService

internal class SeeBreakdownDescription(
    private val languageService: LanguageService,
) : Function1<SemanticsPropertyReceiver, Unit> {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        semantics.contentDescription = languageService.getFormattedString(R.string.see_breakdown)
    }
}
