/*
 * Puts the form into its failed-submit state. It always sets verifyAddressError with the
 * update-button message and icon text, whatever the fields hold. It also rebuilds addressState
 * with validateAddressName as its validator. Every field not named in the copy keeps its value
 * from the incoming state.
 */
package com.valsaro.commerce.presentation.screens.editshippingaddress

import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.valsaro.commerce.presentation.components.TextFieldState
import com.valsaro.feature.commerce.reusables.validateAddressName

class ValidateErrorsUpdate(private val viewModel: EditShippingAddressViewModel) :
    (EditShippingState) -> EditShippingState {
    /**
     * viewModel.state and languageService are read when invoke runs. The view model's current
     * address also overwrites the one in the incoming state.
     */
    override fun invoke(state: EditShippingState): EditShippingState {
        // addressState's validator and address come from viewModel.state.value, not from state, so
        // the view model's state wins. The validator always gets "", giving the missing-line
        // error.
        return state.copy(
            verifyAddressError = VerifyAddressError(
                updateButtonError =
                getFormattedString(viewModel.languageService, R.string.update_button_error_message),
                updateButtonErrorIcon =
                getFormattedString(
                    viewModel.languageService,
                    R.string.validation_position_icon
                )
            ),
            addressState = TextFieldState(
                validator = ::validateAddressName,
                errorMsg =
                viewModel.state.value.addressState.validator(
                    "",
                    getFormattedString(
                        viewModel.languageService,
                        R.string.error_missing_address_line1
                    )
                )
            ),
            address = viewModel.state.value.address,
        )
    }
}
