/*
 * Saves the debug landing screen's toggles, carrier selection and text fields to local storage,
 * then shows a toast. It sets a savingSettings flag in the screen state before the writes and
 * clears it after them. Each write reads model.state.value again, so it takes whatever the state
 * holds at that moment.
 */
package com.valsaro.debug.presentation.screens.landing

import android.content.Context
import android.widget.Toast
import com.valsaro.debug.shared.utils.CarrierDebug

internal class ApplySettingsCoroutine(
    private val model: DebugLandingScreenViewModel,
    private val context: Context
) {
    suspend fun run() {
        model.updateState { state ->
            state.copy(
                savingSettings = true,
            )
        }
        // Null toggles get defaults before saving: the carrier check becomes
        // CarrierDebug.DEFAULT.key and the two boolean checks become false, so a toggle never
        // touched is stored as off.
        model.localStorageUseCase.repository.saveString(
            "network_pass_debug_carrier_check",
            model.state.value.bypassCarrierCheck ?: CarrierDebug.DEFAULT.key
        )
        model.localStorageUseCase.repository.saveBoolean(
            "network_pass_debug_msisdn_check",
            model.state.value.bypassTrialMsisdnCheck ?: false
        )
        model.localStorageUseCase.repository.saveBoolean(
            "network_pass_debug_bypass_eligibility_check",
            model.state.value.bypassEligibilityCheck ?: false
        )

        var selectedCarrier = model.state.value.dropdownMenuState.selectedIndex


        model.localStorageUseCase.repository.saveInt(
            selectedCarrier,
            "network_pass_debug_selected_carrier"
        )
        // Empty text fields are skipped, so a blank MSISDN or eligibility ID leaves any value
        // already stored in place.
        if (model.state.value.msisdn.value.isNotEmpty()) {
            model.localStorageUseCase.repository.saveString(
                "network_pass_debug_msisdn",
                model.state.value.msisdn.value
            )
        }
        if (model.state.value.eligibilityIdState.value.isNotEmpty()) {
            model.localStorageUseCase.repository.saveString(
                "network_pass_debug_bypass_eligibility",
                model.state.value.eligibilityIdState.value
            )
        }

        // Reached only if every write returns; if a save throws, savingSettings stays true.
        model.updateState { state ->
            state.copy(
                savingSettings = false,
            )
        }
        Toast.makeText(context, "Settings Updated", Toast.LENGTH_SHORT).show()
    }
}
