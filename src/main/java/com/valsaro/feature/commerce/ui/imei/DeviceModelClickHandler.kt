/*
 * Handles a tap on a device model by opening the unlock-status bottom sheet and then sending the
 * tapped model as a DeviceModelSelected event.
 */
package com.valsaro.feature.commerce.ui.imei

import androidx.compose.runtime.MutableState

class DeviceModelClickHandler(
    private val onEvent: (IMEIValidationEvent) -> Unit,
    private val isUnlockStatusBottomSheetOpen: MutableState<Boolean>
) : (String) -> Unit {

    override fun invoke(model: String) {
        isUnlockStatusBottomSheetOpen.value = true
        onEvent(IMEIValidationEvent.DeviceModelSelected(model))
    }
}
