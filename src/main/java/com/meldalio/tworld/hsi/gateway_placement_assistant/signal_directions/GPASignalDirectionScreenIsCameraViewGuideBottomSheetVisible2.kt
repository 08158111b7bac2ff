/*
 * Supplies the initial value for a screen flag: each call creates a new Compose MutableState
 * holding false.
 */
package com.meldalio.tworld.hsi.gateway_placement_assistant.signal_directions

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object GPASignalDirectionScreenIsCameraViewGuideBottomSheetVisible2 : Function0<MutableState<Boolean>> {
    override fun invoke(): MutableState<Boolean> {
        return mutableStateOf(false)
    }
}
