/*
 * Focus callback that passes each FocusState unchanged to the wrapped listener.
 */
package com.meldalio.tworld.scamshield.ui.add_caller

import androidx.compose.ui.focus.FocusState

internal class SearchBarFocusChangeHandler(
    private val onFocusChangeListener: (FocusState) -> Unit,
) : (FocusState) -> Unit {

    override fun invoke(focusState: FocusState) {
        onFocusChangeListener(focusState)
    }
}
