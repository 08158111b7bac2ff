/*
 * Wraps a focus callback in a named function class, and invoke passes each FocusState straight to
 * the wrapped callback.
 */
package com.meldalio.tworld.scamshield.ui.reverse_number

import androidx.compose.ui.focus.FocusState

class SearchBarFocusChangeListener(
    private val onFocusChangeListener: (FocusState) -> Unit,
) : (FocusState) -> Unit {
    override fun invoke(focusState: FocusState) = kotlin.run { onFocusChangeListener.invoke(focusState) }
}
