/*
 * Sets a node's content description to the localized see-more string, taken from the language
 * service supplied to the constructor.
 */
package com.meldalio.tworld.scamshield.ui.landing_page

import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService

// === Lambda: RecentActivityLabelSemanticsSecond ===
class RecentActivityLabelSemanticsSecond(
    private val languageService: LanguageService
) : (SemanticsPropertyReceiver) -> Unit {
    /**
     * The lookup runs on every invocation, so no text is kept in this object between semantics
     * passes.
     */
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        receiver.contentDescription = (languageService.getFormattedString(com.meldalio.tworld.scamshield.R.string.see_more)
        )
    }
}
