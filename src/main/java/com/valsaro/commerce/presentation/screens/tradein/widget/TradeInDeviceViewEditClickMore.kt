/*
 * Acts as the same pass-through edit callback as TradeInDeviceViewEditClick, under a separate
 * type.
 */
package com.valsaro.commerce.presentation.screens.tradein.widget

class TradeInDeviceViewEditClickMore(
    private val onEditButtonClick: () -> Unit
) : () -> Unit by {
    onEditButtonClick()
}
