/*
 * Semantics block for the no-result description: every invoke looks up gs_NoResult_Description
 * through languageService and sets it as the content description. The text is therefore read again
 * each time the block runs.
 */
package com.meldalio.tworld.scamshield.ui.global_search

import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService

internal class NoResultDescription(private val languageService: LanguageService) :
  Function1<SemanticsPropertyReceiver, Unit> {
  override fun invoke(receiver: SemanticsPropertyReceiver) {
    receiver.contentDescription = languageService.getFormattedString(R.string.gs_NoResult_Description)
  }
}
