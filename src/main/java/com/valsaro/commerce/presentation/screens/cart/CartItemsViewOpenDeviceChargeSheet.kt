/*
 * Callable that opens the device connection charge sheet by setting its shared state flag to true.
 */
package com.valsaro.commerce.presentation.screens.cart

import androidx.compose.runtime.MutableState

class CartItemsViewOpenDeviceChargeSheet(
    val isDeviceConnectionChargeSheetOpen: MutableState<Boolean>
): () -> Unit {
    override fun invoke() {
        isDeviceConnectionChargeSheetOpen.value = true
    }
}
