/*
 * Produces a semantics block that gives the settings header a localized content description,
 * looked up through the language service each time the block runs.
 */
package com.meldalio.tworld.scamshield.ui.landing_page

import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import com.meldalio.tworld.scamshield.R
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService

internal fun settingsHeaderSemantics(languageService: LanguageService): SemanticsPropertyReceiver.() -> Unit {
    return { this.contentDescription = (getFormattedString(languageService, R.string.scam_shield_landing_page_settings_header)) }
}
