/*
 * Dismiss callback for the device connection charge sheet; setting the shared flag to false hides
 * the sheet that DeviceConnectionChargeViewLambda31 opened.
 */
package com.valsaro.feature.commerce.ui.revieworder

import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Lambda

internal class DeviceConnectionChargeViewLambda41(private val isDeviceConnectionChargeSheetOpen: MutableState<Boolean>) :
    Lambda<Unit>(0), Function0<Unit> {

    override fun invoke() {
        isDeviceConnectionChargeSheetOpen.value = false
    }
}
