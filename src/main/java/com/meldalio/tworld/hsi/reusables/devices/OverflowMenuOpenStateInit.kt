/*
 * Factory that creates a new Compose state tracking whether an overflow menu is open, starting
 * closed.
 */
package com.meldalio.tworld.hsi.reusables.devices

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

object OverflowMenuOpenStateInit: () -> MutableState<Boolean> {

    override fun invoke(): MutableState<Boolean> {
        return mutableStateOf(false)
    }

}
