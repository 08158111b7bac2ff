package com.meldalio.tworld.connect.contacts.viewmodel

import com.meldalio.tworld.connect.contacts.state.AddEditContactScreenState

/**
 * Reducer that sets isDeleteInProgress to false; other fields untouched.
 */
internal data object ClearContactUpdateInProgress : (AddEditContactScreenState) -> AddEditContactScreenState {
    override fun invoke(state: AddEditContactScreenState) =
        state.copy(isDeleteInProgress = false)
}
