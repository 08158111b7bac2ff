/*
 * Reducer that empties contactName and sets highlightName, leaving the rest of the screen state as
 * it was.
 */
package com.meldalio.tworld.connect.contacts.viewmodel

import com.meldalio.tworld.connect.contacts.state.AddEditContactScreenState

internal data object ClearNameAndHighlight : (AddEditContactScreenState) -> AddEditContactScreenState {
    override fun invoke(state: AddEditContactScreenState) =
        state.copy(contactName = "", highlightName = true)
}
