/*
 * Builds a callback that writes each new enabled value into the given state.
 */
package com.meldalio.tworld.connect.nbl.manage_track_line

import androidx.compose.runtime.MutableState

fun enabledChangeHandler(enabledState: MutableState<Boolean>) = { newEnabled: Boolean ->
    enabledState.value = newEnabled
}
