/*
 * Wraps a focus-change callback as a function object and passes each FocusState to it unchanged.
 */
package com.meldalio.tworld.scamshield.ui.deletecalllog

import androidx.compose.ui.focus.FocusState

internal class SearchBarFocusLambda(private val onFocusChangeListener: (FocusState) -> Unit) :
    Function1<FocusState, Unit> {
    override fun invoke(focusState: FocusState) {
        onFocusChangeListener(focusState)
    }
}
