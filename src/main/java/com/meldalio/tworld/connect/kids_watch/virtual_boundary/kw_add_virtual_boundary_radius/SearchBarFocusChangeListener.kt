/*
 * Passes each FocusState, unchanged, to the wrapped onFocusChangeListener, giving that callback a
 * named class type.
 */
package com.meldalio.tworld.connect.kids_watch.virtual_boundary.kw_add_virtual_boundary_radius

import androidx.compose.ui.focus.FocusState

internal class SearchBarFocusChangeListener(private val onFocusChangeListener: (FocusState) -> Unit) :
    (FocusState) -> Unit {
    override fun invoke(focusState: FocusState) {
        onFocusChangeListener.invoke(focusState)
    }
}
