package com.meldalio.tworld.scamshield.my_account.basic

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.updateChangedFlags
import com.meldalio.tworld.twcore.locale.LanguageService

// Runs trialDialogHandling again when its recompose scope restarts.
private class TrialDialogContent(
    private val languageService: LanguageService,
    private val handleAction: (ScamShieldMyAccountBasicEvent) -> Unit,
    private val showTrialStartDialog: MutableState<Boolean>,
    private val showTrialStartSuccessDialog: MutableState<Boolean>,
    private val uiState: ScamShieldMyAccountBasicState,
    private val changedFlags: Int
) : Function2<Composer?, Int, Unit> {

    override fun invoke(composer: Composer?, changed: Int) {
        // The same captured states and callbacks are passed, so the restarted call sees identical
        // inputs. ORing 1 into the captured flags makes it run again.
        trialDialogHandling(languageService, handleAction, showTrialStartDialog, showTrialStartSuccessDialog, uiState, composer, updateChangedFlags(changedFlags or 1))
    }
}
