/*
 * Reducer that sets isDeleteInProgress to true; ClearDeleteInProgress resets it after a successful
 * delete.
 */
package com.meldalio.tworld.connect.contacts.viewmodel

import com.meldalio.tworld.connect.contacts.state.AddEditContactScreenState

internal data object SetDeleteInProgress : (AddEditContactScreenState) -> AddEditContactScreenState {
    override fun invoke(state: AddEditContactScreenState) =
        state.copy(isDeleteInProgress = true)
}
