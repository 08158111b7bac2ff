/*
 * Reducer that writes both countryCode and countryCodeSelectedIndex from one OnUpdateCountryCode
 * event in a single copy, so the stored code and its selected index always change together.
 */
package com.meldalio.tworld.connect.contacts.viewmodel

import com.meldalio.tworld.connect.contacts.event.AddEditContactEvent
import com.meldalio.tworld.connect.contacts.state.AddEditContactScreenState

internal class CountryCodeLambda(
    private val code: AddEditContactEvent.OnUpdateCountryCode
) : (AddEditContactScreenState) -> AddEditContactScreenState {
    override fun invoke(
        it: AddEditContactScreenState
    ): AddEditContactScreenState {
        return it.copy(
            countryCode = code.countryCodeValue,
            countryCodeSelectedIndex = code.countryCodeSelectedIndex
        )
    }
}
