/*
 * Forwards each dropdown event from the screen to the view model's onDropdownSelected as a
 * function object.
 */
package com.valsaro.commerce.presentation.screens.tradein.unknowndevice

internal class TradeInUnknownDeviceDetailsRouteDropdownLambda(val viewModel: AddUnknownDeviceDetailsViewModel) :
    (DropdownEvent) -> Unit {

    override operator fun invoke(event: DropdownEvent) {
        viewModel.onDropdownSelected(event)
    }
}
