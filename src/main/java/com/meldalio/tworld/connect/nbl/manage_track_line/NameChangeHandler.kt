/*
 * Builds a callback that stores each new name text in the given state.
 */
package com.meldalio.tworld.connect.nbl.manage_track_line

import androidx.compose.runtime.MutableState

fun nameChangeHandler(nameState: MutableState<String>) = { newName: String ->
    nameState.value = newName
}
