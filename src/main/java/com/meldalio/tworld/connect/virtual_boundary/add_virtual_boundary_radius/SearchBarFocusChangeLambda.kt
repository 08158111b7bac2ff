/*
 * Wraps onFocusChangeListener in a new lambda that passes each FocusState straight through.
 */
package com.meldalio.tworld.connect.virtual_boundary.add_virtual_boundary_radius

import androidx.compose.ui.focus.FocusState

internal fun SearchBarFocusChangeLambda(onFocusChangeListener: (FocusState) -> Unit): (FocusState) -> Unit {
    return { onFocusChangeListener.invoke(it) }
}
