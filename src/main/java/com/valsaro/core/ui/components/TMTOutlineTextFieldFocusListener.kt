/*
 * Focus callback that copies isFocused into a shared MutableState, so readers of that state
 * recompose when focus changes.
 */
package com.valsaro.core.ui.components

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState

internal class TMTOutlineTextFieldFocusListener(private val focusedState: MutableState<Boolean>) :
    (FocusState) -> Unit {
    override fun invoke(focusState: FocusState) {
        focusedState.value = focusState.isFocused
    }
}
