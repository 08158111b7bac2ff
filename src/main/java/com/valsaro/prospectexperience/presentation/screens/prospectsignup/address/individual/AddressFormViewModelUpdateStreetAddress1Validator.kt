package com.valsaro.prospectexperience.presentation.screens.prospectsignup.address.individual

import com.valsaro.feature.commerce.reusables.validateAddressName

// Street field validator for the main address, backed by validateAddressName.
internal object AddressFormViewModelUpdateStreetAddress1Validator : (String, String) -> String {
    /**
     * Returns whatever validateAddressName gives for text, passing error as its message.
     */
    override fun invoke(text: String, error: String): String {
        return validateAddressName(text, error)
    }
}
