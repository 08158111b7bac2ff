/*
 * Callback that opens the edit shipping method bottom sheet by writing true to its shared open
 * flag.
 */
package com.valsaro.commerce.presentation.screens.revieworder

import androidx.compose.runtime.MutableState

class OpenEditShippingMethodSheet(
    private val isEditShippingMethodBottomSheetOpen: MutableState<Boolean>,
) : () -> Unit {

    override fun invoke() {
        isEditShippingMethodBottomSheetOpen.value = true
    }
}
