package com.valsaro.commerce.presentation.screens.editshippingaddress

import com.valsaro.commerce.domain.model.Address

internal class SavedAddressSuccessHandler(private val viewModel: EditShippingAddressViewModel) : (Address?) -> Unit {
    override fun invoke(address: Address?) {
        address?.let { saved ->
            viewModel.updateState {
                it.copy(
                    firstName = saved.firstName,
                    lastName = saved.lastName,
                    address = saved.address1,
                    addressState = it.addressState.copy(text = saved.address1),
                    apartment = saved.address2.orEmpty(),
                    city = saved.city,
                    state = saved.state,
                    zipcode = saved.zipCode,
                    notes = saved.notes
                )
            }
        }
    }
}
