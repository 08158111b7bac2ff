package com.meldalio.tworld.scamshield.ui.call_detail

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import com.meldalio.tworld.scamshield.R
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService

/**
 * Semantics of the recent activity header: the header text as content description.
 */
internal fun RecentActivityHeaderSemanticsLambda(
    languageService: LanguageService
): SemanticsPropertyReceiver.() -> Unit = {
        contentDescription = languageService.getFormattedString(key = R.string.scam_shield_call_detail_recent_activity)
}
