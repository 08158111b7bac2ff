package com.meldalio.tworld.scamshield.ui.global_search

import androidx.compose.ui.focus.FocusState

/**
 * This class forwards the focus state to the listener when the focus changes
 */
internal class FocusChangeLambda(private val onFocusChangeListener: (FocusState) -> Unit) :
    (FocusState) -> Unit {
    /**
     * Every focus event is forwarded unchanged; nothing is filtered here.
     */
    override fun invoke(focusState: FocusState) {
        onFocusChangeListener.invoke(focusState)
    }
}
