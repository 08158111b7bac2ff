/*
 * Copies the state with isCrudInProgress set to true; the success reducers set it back to false.
 */
package com.meldalio.tworld.connect.contacts.viewmodel

import com.meldalio.tworld.connect.contacts.state.AddEditContactScreenState

internal object UpdateContactDetailsReducer : (AddEditContactScreenState) -> AddEditContactScreenState {
    override fun invoke(it: AddEditContactScreenState) = it.copy(
        isCrudInProgress = true
    )
}
