package com.meldalio.tworld.scamshield.ui.manage_lists

import androidx.compose.runtime.Composable
import com.meldalio.tworld.twcore.locale.LanguageService

// Re-runs showDialog with the captured arguments.
internal fun showDialogContent(
  languageService: LanguageService,
  handleAction: (ScamShieldManageListEvent) -> Unit,
): @Composable () -> Unit = {
  showDialog(
    languageService = languageService,
    handleAction = handleAction,
  )
}
