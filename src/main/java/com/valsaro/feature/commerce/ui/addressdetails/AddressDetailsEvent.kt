/*
 * Defines the closed set of events that an address-details screen's handler receives; because the
 * class is sealed, a when over it can be exhaustive. Events with no data are data objects and the
 * others are data classes, so two events with equal payloads compare equal. Opening and closing
 * share one type with a Boolean flag. The field-change events take nullable values that default to
 * null, so a sender can pass only what changed.
 */
package com.valsaro.feature.commerce.ui.addressdetails

import com.valsaro.feature.commerceinterface.models.ShippingOption

sealed class AddressDetailsEvent {
    data class OnUpdateAddressOrShippingAddress(val isShippingAddress: Boolean) : AddressDetailsEvent()
    data class OnOpenCloseShippingAddressBS(val open: Boolean): AddressDetailsEvent()
    data class OnOpenCloseVerifyAddressesBS(val open: Boolean): AddressDetailsEvent()
    data object OnEditAddACard: AddressDetailsEvent()
    data class OnOpenCloseShippingOptionsBS(val open: Boolean): AddressDetailsEvent()
    data class OnShippingSelectedOption(val shippingOption: ShippingOption): AddressDetailsEvent()
    data object OnOpenCloseDropdown: AddressDetailsEvent()
    data class OnUpdateAddressFields(val id:String, val visible: Boolean): AddressDetailsEvent()
    data class OnStateSelected(val state: String? = null, val apartment: String?= null, val city: String? = null):AddressDetailsEvent()
    data class OnAddressChanged(val street: String? = null, val apartment: String?= null, val city: String? = null):AddressDetailsEvent()
    data class OnApartmentChanged(val street: String? = null, val apartment: String?= null, val city: String? = null):AddressDetailsEvent()
    data class OnCityChanged(val street: String? = null, val apartment: String?= null, val city: String? = null):AddressDetailsEvent()
    /**
     * Unlike the other field-change events, this one carries zipCode in place of street, along
     * with apartment and city.
     */
    data class OnZipcodeChanged(val zipCode: String? = null, val apartment: String?= null, val city: String? = null):AddressDetailsEvent()
    data class OnUpdateAddressShippingFields(val id:String):AddressDetailsEvent()
    data class OnE911AddressToggled(val enabled: Boolean) : AddressDetailsEvent()
    data object OnNavigateToAddACard : AddressDetailsEvent()
    data object OnUpdateShippingOptions : AddressDetailsEvent()
}
