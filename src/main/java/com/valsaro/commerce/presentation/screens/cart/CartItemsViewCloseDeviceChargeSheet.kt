/*
 * Callable that closes the device connection charge sheet by setting its shared state flag to
 * false.
 */
package com.valsaro.commerce.presentation.screens.cart

import androidx.compose.runtime.MutableState

class CartItemsViewCloseDeviceChargeSheet(
    val isDeviceConnectionChargeSheetOpen: MutableState<Boolean>
): () -> Unit {
    override fun invoke() {
        isDeviceConnectionChargeSheetOpen.value = false
    }
}
