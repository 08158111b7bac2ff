/*
 * Closes the bottom sheet by setting the held openBottomSheet state to false.
 */
package com.meldalio.tworld.hsi.reusables.devices

import androidx.compose.runtime.MutableState

internal class DevicesCard61(
    private val openBottomSheet: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        openBottomSheet.value = false
    }
}
