/*
 * Builds the next state from newly entered EID text, setting the confirm button, the validated EID
 * value and an inline error message.
 */
package com.valsaro.feature.commerce.ui.deviceDetails

import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.valsaro.feature.commerce.R
import com.valsaro.feature.commerce.utils.EidValidator

internal class UpdateEidNumberStateUpdate(
    private val eidNumber: String,
    private val viewModel: DeviceDetailsViewModel
) : (DeviceDetailsState) -> DeviceDetailsState {
    override fun invoke(state: DeviceDetailsState): DeviceDetailsState {
        // Length is checked on the untruncated input. With 10 characters, confirm is disabled and
        // the error is shown. With 40, confirm is enabled and there is no error. Empty input
        // disables confirm without an error.
        val isPrimaryButtonEnabled = eidNumber.length >= 32

        val previous = state.eidNumber.value
        // Only the first 32 characters reach EidValidator, together with the previous value.
        val newWithLimit = eidNumber.take(32)

        val validation = EidValidator.validate(previous, newWithLimit)
        return state.copy(
            isConfirmButtonEnabled = isPrimaryButtonEnabled,
            eidNumber = validation,
            errorMessage = if (eidNumber.isEmpty() || eidNumber.length >= 32) {
                null
            } else {
                viewModel.languageService.getFormattedString(
                    R.string.eid_entry_module_enter_a_valid_eid_message
                )
            }
        )
    }
}
