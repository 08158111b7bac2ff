package com.meldalio.tworld.scamshield.manage_settings

import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService

/**
 * Passes the same localized string the header displays as the content description, so the spoken
 * label and the visible text stay in step.
 */
internal class SettingsLinksHeaderLabel(private val languageService: LanguageService) : (SemanticsPropertyReceiver) -> Unit {
   override fun invoke(receiver: SemanticsPropertyReceiver) {
      receiver.contentDescription = (getFormattedString(languageService, 2132024562)
      )
   }
}
