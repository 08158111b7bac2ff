/*
 * Rebuilds the E911 address as a new AddressDetail from just its first and second lines, city,
 * state and zip code, so any other AddressDetail properties fall back to their constructor
 * defaults.
 */
package com.valsaro.prospectexperience.presentation.screens.prospectsignup.address.individual

import com.valsaro.prospectexperience.domain.model.request.model.AddressDetail
import com.valsaro.prospectexperience.presentation.screens.prospectsignup.address.AddressState

internal object AddressFormViewModelUpdateBtnState1 : Function1<AddressState, AddressState> {
    override fun invoke(addressState: AddressState) = addressState.copy(
        e911Address = with(addressState.e911Address) {
            AddressDetail(
                addressLine1 = addressLine1, addressLine2 = addressLine2, city = city, state = state, zipCode = zipCode
            )
        })
}
