/*
 * Supplies a new Compose boolean state starting at false, which the screen body reads to enable
 * its button.
 */
package com.meldalio.tworld.connect.nbl.manage_track_line

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object ConnectNBLManageTrackLineIsChangeInitializer : () -> MutableState<Boolean> {
    override fun invoke(): MutableState<Boolean> {
        return mutableStateOf(value = false)
    }
}
