/*
 * Opens the device connection charge sheet when its link is tapped: it sets the shared open flag
 * to true and then sends isDeviceConnectionChargeSheetOpen to the event callback.
 */
package com.valsaro.feature.commerce.ui.revieworder

import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Lambda

internal class DeviceConnectionChargeViewLambda31(
    private val onEvent: (ReviewOrderEvent) -> Unit,
    private val isDeviceConnectionChargeSheetOpen: MutableState<Boolean>
) : Lambda<Unit>(1), Function1<String, Unit> {

    override fun invoke(it: String) {
        // The tapped String is never read.
        isDeviceConnectionChargeSheetOpen.value = true
        onEvent(ReviewOrderEvent.isDeviceConnectionChargeSheetOpen)
    }
}
