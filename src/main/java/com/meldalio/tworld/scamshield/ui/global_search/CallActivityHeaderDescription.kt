/*
 * Semantics block for the call-activity header that sets its accessibility content description to
 * a localized string from LanguageService, replacing the text that screen readers would otherwise
 * derive. The string is looked up again on each invocation and is not cached.
 */
package com.meldalio.tworld.scamshield.ui.global_search

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import com.meldalio.tworld.scamshield.R
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService

class CallActivityHeaderDescription(
    private val languageService: LanguageService,
) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        receiver.contentDescription =
            languageService.getFormattedString(R.string.scam_shield_revenue_lookup_screen_call_activity_desc)
    }
}
