/*
 * Creates a new observable Boolean state set to false on each call, so no two callers share an
 * instance.
 */
package com.meldalio.tworld.hsi.gateway_placement_assistant.manual_address

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object GPAManualAddressScreenContentEnableNext : () -> MutableState<Boolean> {
    override fun invoke(): MutableState<Boolean> {
        return mutableStateOf(false)
    }
}
