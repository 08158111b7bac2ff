/*
 * Passes geocoder results into the edit-shipping-address view model's state, storing the list and
 * expanding the suggested-address section; a null or empty result leaves the state unchanged.
 */
package com.valsaro.commerce.presentation.screens.editshippingaddress

import com.valsaro.commerce.domain.model.cart.profile.Geocoders

internal class GeoCodersListUpdater(private val viewModel: EditShippingAddressViewModel) : (List<Geocoders>?) -> Unit {
    override fun invoke(geocodersList: List<Geocoders>?) {
        geocodersList?.let { list ->
            if(list.isNotEmpty()){
                viewModel.updateState {
                    // copy keeps every other state field as it was.
                    it.copy(
                        geocodersList = list,
                        suggestedAddressExpanded = true
                    )
                }
            }
        }
    }
}
