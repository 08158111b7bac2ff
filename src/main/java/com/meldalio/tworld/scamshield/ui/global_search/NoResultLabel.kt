/*
 * Semantics block for the no-results message that sets its accessibility content description to a
 * localized string from LanguageService, overriding the text that screen readers would otherwise
 * derive. The string is looked up again on each invocation.
 */
package com.meldalio.tworld.scamshield.ui.global_search

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import com.meldalio.tworld.scamshield.R
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService

class NoResultLabel(
    private val languageService: LanguageService,
) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        receiver.contentDescription =
            languageService.getFormattedString(R.string.scam_shield_revenue_lookup_screen_no_results_not_found)
    }
}
