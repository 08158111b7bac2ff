package com.valsaro.commerce.presentation.screens.editshippingaddress

/**
 * Stores the name unchecked; LastNameErrorUpdate does the check.
 */
class LastNameUpdate(val value: String): (EditShippingState) -> EditShippingState{
    override fun invoke(state: EditShippingState): EditShippingState {
        // Editing the name also clears any earlier error on it
        return state.copy(
            lastNameError = null,
            lastName = value
        )
    }
}
