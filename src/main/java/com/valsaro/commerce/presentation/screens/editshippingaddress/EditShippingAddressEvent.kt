/*
 * Defines the closed set of user actions that the edit-shipping-address screen sends to its view
 * model, so a `when` over them can be exhaustive. Focus events are singletons that carry no data.
 * Change events carry the new value, which is nullable for address, apartment, city, state and
 * notes but not for the names or the zip code.
 */
package com.valsaro.commerce.presentation.screens.editshippingaddress

sealed class EditShippingAddressEvent {
    /**
     * The screen sends focus events through onFocusLost, which fires only when a field loses focus
     * after having held it, not on every focus change.
     */
    data object OnFirstNameFocusChanged
        : EditShippingAddressEvent()

    data class OnFirstNameChanged(
        val updatedText: String
    ): EditShippingAddressEvent()

    data object OnLastNameFocusChanged
        : EditShippingAddressEvent()

    data class OnLastNameChanged(
        val updatedText: String
    ): EditShippingAddressEvent()

    data object OnAddressFocusChanged
        : EditShippingAddressEvent()

    data class OnAddressChanged(
        val address: String?
    ): EditShippingAddressEvent()

    data object OnApartmentFocusChanged
        : EditShippingAddressEvent()

    data class OnApartmentChanged(
        val aptAddress: String?
    ): EditShippingAddressEvent()

    data object OnCityFocusChanged
        : EditShippingAddressEvent()

    data class OnCityChanged(
        val city: String?
    ): EditShippingAddressEvent()

    data object OnStateFocusChanged
        : EditShippingAddressEvent()

    data class OnStateSelected(
        val state: String?
    ): EditShippingAddressEvent()

    /**
     * The address suggestion menu sends this from its onDismissRequest, for example on a tap
     * outside the menu.
     */
    data object OnOpenCloseDropdown
        : EditShippingAddressEvent()

    data object OnZipcodeFocusChanged
        : EditShippingAddressEvent()

    data class OnZipcodeChanged(
        val updatedText: String
    ): EditShippingAddressEvent()

    data class OnNotesAddressChange(
        val notes: String?
    ): EditShippingAddressEvent()

    data object OnCloseError
        : EditShippingAddressEvent()

    data object OnUseThisAddress
        : EditShippingAddressEvent()

    /**
     * Unlike the other change events, this carries only an id string and no field value.
     */
    data class OnUpdateAddressFields(val id: String): EditShippingAddressEvent()

}
