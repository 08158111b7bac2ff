/*
 * Reducer that turns on highlightRequiredField and keeps every other field of the screen state as
 * it was.
 */
package com.meldalio.tworld.connect.contacts.viewmodel

import com.meldalio.tworld.connect.contacts.state.AddEditContactScreenState

internal data object HighlightRequiredField : (AddEditContactScreenState) -> AddEditContactScreenState {
    override fun invoke(state: AddEditContactScreenState) =
        state.copy(highlightRequiredField = true)
}
