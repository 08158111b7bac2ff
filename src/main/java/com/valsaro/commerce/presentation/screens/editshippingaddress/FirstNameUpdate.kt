package com.valsaro.commerce.presentation.screens.editshippingaddress

/**
 * Stores the name unchecked; FirstNameErrorUpdate does the check.
 */
class FirstNameUpdate(val value: String) : (EditShippingState) -> EditShippingState {
    override fun invoke(it: EditShippingState): EditShippingState {
        // Editing the name also clears any earlier error on it
        return it.copy(
            firstNameError = null,
            firstName = value
        )
    }
}
