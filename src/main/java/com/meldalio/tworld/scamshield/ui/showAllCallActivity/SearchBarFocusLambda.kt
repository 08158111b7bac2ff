/*
 * Forwards each focus state change unchanged to the wrapped listener, with no filtering or extra
 * work.
 */
package com.meldalio.tworld.scamshield.ui.showAllCallActivity

import androidx.compose.ui.focus.FocusState

class SearchBarFocusLambda(
    private val onFocusChangeListener: (FocusState) -> Unit
) : (FocusState) -> Unit {
    override fun invoke(focusState: FocusState) {
        onFocusChangeListener(focusState)
    }
}
