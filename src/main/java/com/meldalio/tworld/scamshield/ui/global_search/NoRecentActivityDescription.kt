/*
 * Semantics block for the empty-history description: each invoke fetches gs_NoRecent_Description
 * through languageService and assigns it as the receiver's content description. The text is
 * therefore fetched again every time the block runs.
 */
package com.meldalio.tworld.scamshield.ui.global_search

import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService

internal class NoRecentActivityDescription(private val languageService: LanguageService) :
  Function1<SemanticsPropertyReceiver, Unit> {
  override fun invoke(receiver: SemanticsPropertyReceiver) {
    receiver.contentDescription = languageService.getFormattedString(R.string.gs_NoRecent_Description)
  }
}
