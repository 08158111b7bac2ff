package com.meldalio.tworld.scamshield.manage_settings

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService

/**
 * Semantics block for the screen title. It fetches the localised string on every invocation and
 * passes it on as the content description.
 */
class TitleSemantics(
    private val languageService: LanguageService
) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semanticsPropertyReceiver: SemanticsPropertyReceiver) {
        semanticsPropertyReceiver.contentDescription = languageService.getFormattedString(R.string.scamshield_manage_settings_fe_title)
    }
}
