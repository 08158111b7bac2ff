/*
 * Calls onDismissRequest with the address data only when the main address is verified and the E911
 * address is either marked the same as the main address or is itself verified; otherwise nothing
 * happens.
 */
package com.valsaro.prospectexperience.presentation.screens.prospectsignup.address.individual

import com.valsaro.prospectexperience.domain.model.profile.NetworkPassAddressData

internal class AddressFormViewModelSubmitBSAddressValidate1(private val viewModel: AddressFormViewModel,
    private val onDismissRequest: (NetworkPassAddressData) -> Unit
    ) : Function1<NetworkPassAddressData, Unit> {
        override fun invoke(addressData: NetworkPassAddressData) {
            with(viewModel) {
        if (state.value.addressVerified && if (state.value.e911SameAsMain) true else state.value.e911AddressVerified == true)
            onDismissRequest(addressData)
}
    }
}
