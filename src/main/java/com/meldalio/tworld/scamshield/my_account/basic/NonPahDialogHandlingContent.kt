/*
 * Keeps the arguments for one nonPahDialogHandling call so that composable can be invoked as an
 * object. Each invoke passes the same language service, the shared dialog flag and the view model
 * captured at construction.
 */
package com.meldalio.tworld.scamshield.my_account.basic

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.meldalio.tworld.twcore.locale.LanguageService

// Runs nonPahDialogHandling again when its recompose scope restarts.
private class NonPahDialogHandlingContent(
    private val languageService: LanguageService,
    private val showNonPahUserDialog: MutableState<Boolean>,
    private val viewModel: ScamShieldMyAccountBasicViewModel,
    private val changedFlags: Int
) {

    @Composable
    operator fun invoke() {
        nonPahDialogHandling(languageService, showNonPahUserDialog, viewModel)
    }
}
