package com.meldalio.tworld.connect.contacts.viewmodel

import com.meldalio.tworld.connect.contacts.state.AddEditContactScreenState

/**
 * Reducer that sets isCrudInProgress to false once a contact update ends; other fields untouched.
 */
internal data object ClearContactUpdateInProgress : (AddEditContactScreenState) -> AddEditContactScreenState {
    override fun invoke(state: AddEditContactScreenState) =
        state.copy(isCrudInProgress = false)
}
