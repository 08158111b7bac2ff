/*
 * Captures everything trialDialogHandling needs (the language service, the event handler, both
 * trial dialog flags and the screen state) so the composable can be run as an object. The flags
 * are shared MutableState references, so writes made inside the dialogs reach the caller that owns
 * them.
 */
package com.meldalio.tworld.scamshield.my_account.basic

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.meldalio.tworld.twcore.locale.LanguageService

// Runs trialDialogHandling again when its recompose scope restarts.
private class TrialDialogContent(
    private val languageService: LanguageService,
    private val handleAction: (ScamShieldMyAccountBasicEvent) -> Unit,
    private val showTrialStartDialog: MutableState<Boolean>,
    private val showTrialStartSuccessDialog: MutableState<Boolean>,
    private val uiState: ScamShieldMyAccountBasicState,
    private val changedFlags: Int
) {

    @Composable
    operator fun invoke() {
        trialDialogHandling(languageService, handleAction, showTrialStartDialog, showTrialStartSuccessDialog, uiState)
    }
}
