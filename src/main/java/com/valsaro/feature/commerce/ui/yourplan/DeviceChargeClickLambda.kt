/*
 * Click handler that takes a String, marks the device charge bottom sheet as open, and then sends
 * OnDeviceChargeBottomSheetClick with the stored journey type through onEvent.
 */
package com.valsaro.feature.commerce.ui.yourplan

import androidx.compose.runtime.MutableState
import com.valsaro.feature.commerce.ui.imei.AALJourneyType

internal class DeviceChargeClickLambda(
    private val onEvent: (YourPlanEvent) -> Unit,
    private val aalJourneyType: AALJourneyType,
    private val isDeviceChargeBottomSheetOpen: MutableState<Boolean>
) : (String) -> Unit {
    override fun invoke(it: String) {
        // The flag is set before onEvent runs, so the event handler already reads it as true.
        isDeviceChargeBottomSheetOpen.value = true
        onEvent(
            YourPlanEvent.OnDeviceChargeBottomSheetClick(
                aalJourneyType
            )
        )
    }
}
