/*
 * Builds the next state for an IMEI edit. The input is cut to 15 characters and passed with the
 * previous value through ImeiValidator, and the result is stored. The length flag, the button flag
 * and the error all follow from the raw input length.
 */
package com.valsaro.feature.commerce.ui.imei

import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.valsaro.feature.commerce.R
import com.valsaro.feature.commerce.utils.ImeiValidator

internal class IMEIValidationViewModelUpdateImeiNumber1(
    private val imeiNumber: String,
    private val viewModel: IMEIValidationViewModel,
) : Function1<IMEIValidationState, IMEIValidationState> {
    override fun invoke(state: IMEIValidationState): IMEIValidationState {
        // This is checked on the untrimmed input, so 16 characters count as valid. With 14
        // characters the button stays disabled and imeiError holds the mandatory-field text.
        val isImeiLengthValid = imeiNumber.length >= 15
        val currentImei = state.imeiNumber.value
        val newImeiInput = imeiNumber.take(15)
        val validatedImei = ImeiValidator.validate(currentImei, newImeiInput)

        return state.copy(
            imeiNumber = validatedImei,
            isImeiLengthValid = isImeiLengthValid,
            // A full-length IMEI enables the route's validate button.
            checkCompatibilityEnable = isImeiLengthValid,
            imeiError = if (imeiNumber.length < 15) viewModel.languageService.getFormattedString(R.string.mandatory_field) else null
        )
    }
}
