/*
 * Closes the unlock-status bottom sheet on dismiss by clearing the shared flag that
 * DeviceModelClickHandler sets to true.
 */
package com.valsaro.feature.commerce.ui.imei

import androidx.compose.runtime.MutableState

class UnlockStatusDismissHandler(
    private val isUnlockStatusBottomSheetOpen: MutableState<Boolean>
) : () -> Unit {

    override fun invoke() {
        isUnlockStatusBottomSheetOpen.value = false
    }
}
