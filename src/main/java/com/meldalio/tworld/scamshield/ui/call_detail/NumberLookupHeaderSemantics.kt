/*
 * Builds a semantics lambda that passes the receiver and the localized number-lookup header string
 * to o. The string is fetched from languageService each time the lambda runs, not when it is
 * built.
 */
package com.meldalio.tworld.scamshield.ui.call_detail

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription

import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService

internal fun NumberLookupHeaderSemantics(
    languageService: LanguageService
): (SemanticsPropertyReceiver) -> Unit = {
    o(it, languageService.getFormattedString(R.string.scam_shield_call_detail_number_lookup))
}
