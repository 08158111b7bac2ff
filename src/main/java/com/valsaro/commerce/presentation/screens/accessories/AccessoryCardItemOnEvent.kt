/*
 * Wraps the view model as an event callback, forwarding each AccessoriesEvent to its onEvent.
 */
package com.valsaro.commerce.presentation.screens.accessories

/**
 * adapter for [AccessoryCardItem] function call.
 */
class AccessoryCardItemOnEvent(private val viewModel: AccessoriesViewModel) :
    (AccessoriesEvent) -> Unit {
    override fun invoke(accessoriesEvent: AccessoriesEvent) {
        viewModel.onEvent(accessoriesEvent)
    }
}
