/*
 * Builds a callback that writes each new mob text into the given state.
 */
package com.meldalio.tworld.connect.nbl.manage_track_line

import androidx.compose.runtime.MutableState

fun mobChangeHandler(mobState: MutableState<String>) = { newMob: String ->
    mobState.value = newMob
}
