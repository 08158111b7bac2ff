/*
 * Sets a node's content description to the localized recent-activities string, using the language
 * service given at construction.
 */
package com.meldalio.tworld.scamshield.ui.landing_page

import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService

// === Lambda: RecentActivityLabelSemanticsFirst ===
class RecentActivityLabelSemanticsFirst(
    private val languageService: LanguageService
) : (SemanticsPropertyReceiver) -> Unit {
    /**
     * The string is looked up each time the semantics block runs, so this object stores no cached
     * text and returns nothing.
     */
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        receiver.contentDescription = (languageService.getFormattedString(com.meldalio.tworld.scamshield.R.string.call_home_recent_activities)
        )
    }
}
