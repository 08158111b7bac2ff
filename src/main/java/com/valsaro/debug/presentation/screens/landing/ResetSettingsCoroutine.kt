/*
 * Clears all local debug storage, then sets the screen's debug fields back to their defaults and
 * shows a toast. Trial facts and eligibilityId loaded at startup stay in the state.
 */
package com.valsaro.debug.presentation.screens.landing

import android.content.Context
import android.widget.Toast

internal class ResetSettingsCoroutine(
    private val model: DebugLandingScreenViewModel,
    private val context: Context
) {
    suspend fun run() {
        model.localStorageUseCase.repository.clearAll()
        // The bypass flags go back to null, so a later save stores their fallback defaults.
        model.updateState { state ->
            state.copy(
                dropdownMenuState = DropdownMenuState(),
                bypassEligibilityCheck = null,
                bypassCarrierCheck = null,
                bypassTrialMsisdnCheck = null,
                msisdn = TextFieldState(),
                eligibilityIdState = TextFieldState()
            )
        }
        Toast.makeText(context, "Settings Updated", Toast.LENGTH_SHORT).show()
    }
}
