/*
 * Sets the accessibility description of the node it receives to text looked up from the language
 * service.
 */
package com.valsaro.commerce.presentation.components

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService

internal class PromoCodeContentDescription(
    private val languageService: LanguageService,
) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        // The lookup runs on every invocation, with the same fixed number as its only argument.
        semantics.contentDescription = languageService.getFormattedString(
            2132026008,
        )
    }
}
