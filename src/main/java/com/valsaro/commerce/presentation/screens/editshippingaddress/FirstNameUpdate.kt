package com.valsaro.commerce.presentation.screens.editshippingaddress

/**
 * Stores the name unchecked; FirstNameErrorUpdate does the check.
 */
class FirstNameUpdate(val value: String) : (EditShippingState) -> EditShippingState {
    override fun invoke(state: EditShippingState): EditShippingState {
        // Editing the name also clears any earlier error on it
        return state.copy(
            firstNameError = null,
            firstName = value
        )
    }
}
