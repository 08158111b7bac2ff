package com.meldalio.tworld.connect.contacts.viewmodel

import com.meldalio.tworld.connect.contacts.state.AddEditContactScreenState

/**
 * Empties countryCode and sets highlightCountryCode so the field is flagged.
 */
internal data object ClearCountryCodeAndHighlight : (AddEditContactScreenState) -> AddEditContactScreenState {
    override fun invoke(state: AddEditContactScreenState) =
        state.copy(countryCode = "", highlightCountryCode = true)
}
