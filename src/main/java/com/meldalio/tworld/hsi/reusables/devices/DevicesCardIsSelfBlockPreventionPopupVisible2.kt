/*
 * Supplies a new popup visibility state that starts hidden, meaning false, each time it is called.
 */
package com.meldalio.tworld.hsi.reusables.devices

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object DevicesCardIsSelfBlockPreventionPopupVisible2 : () -> MutableState<Boolean> {
    override fun invoke(): MutableState<Boolean> = mutableStateOf(false)
}
