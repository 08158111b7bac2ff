/*
 * A no-argument factory: each call creates a new, separate MutableState holding false.
 */
package com.meldalio.tworld.hsi.devices.gateway_details

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object SupportBottomSheetVisibleInitializer : Function0<MutableState<Boolean>> {

    override fun invoke(): MutableState<Boolean> {
        return mutableStateOf<Boolean>(false)
    }
}
