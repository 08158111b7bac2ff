package com.meldalio.tworld.scamshield.ui.global_search

import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService

internal class CancelSearchSemantics(private val languageService: LanguageService) :
  Function1<SemanticsPropertyReceiver, Unit> {
  /**
   * Looks up the gs_cancel_title text through languageService on every call and sets it as the
   * receiver's content description.
   */
  override fun invoke(receiver: SemanticsPropertyReceiver) {
    receiver.contentDescription = languageService.getFormattedString(R.string.gs_cancel_title)
  }
}
