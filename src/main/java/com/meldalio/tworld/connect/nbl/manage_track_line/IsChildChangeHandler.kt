/*
 * Builds a callback that stores each new child flag in the given state.
 */
package com.meldalio.tworld.connect.nbl.manage_track_line

import androidx.compose.runtime.MutableState

fun isChildChangeHandler(isChildState: MutableState<Boolean>) = { newIsChild: Boolean ->
    isChildState.value = newIsChild
}
