/*
 * Sets the accessibility label for the no-result title: each invoke fetches gs_noResult_Title
 * through languageService and writes it to the receiver's contentDescription, replacing any value
 * set there earlier.
 */
package com.meldalio.tworld.scamshield.ui.global_search

import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService

internal class NoResultTitle(private val languageService: LanguageService) :
  Function1<SemanticsPropertyReceiver, Unit> {
  override fun invoke(receiver: SemanticsPropertyReceiver) {
    receiver.contentDescription = languageService.getFormattedString(R.string.gs_noResult_Title)
  }
}
