package com.meldalio.tworld.scamshield.ui.global_search

import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService

internal class NoRecentActivityTitle(private val languageService: LanguageService) :
  Function1<SemanticsPropertyReceiver, Unit> {
  /**
   * Looks up gs_NoRecent_Title through languageService on every call and hands it, with the
   * receiver, as the content description.
   */
  override fun invoke(receiver: SemanticsPropertyReceiver) {
    receiver.contentDescription = languageService.getFormattedString(R.string.gs_NoRecent_Title)
  }
}
