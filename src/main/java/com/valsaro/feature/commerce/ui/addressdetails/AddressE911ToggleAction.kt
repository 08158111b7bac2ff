package com.valsaro.feature.commerce.ui.addressdetails

/**
 * Used as the menu's dismiss request; it sends the same event as Key.DirectionDown.
 */
internal class AddressE911ToggleAction(private val onEvent: (AddressDetailsEvent) -> Unit) :
    Function0<Unit> {
    override operator fun invoke() {
        onEvent(AddressDetailsEvent.OnOpenCloseDropdown)
    }
}
