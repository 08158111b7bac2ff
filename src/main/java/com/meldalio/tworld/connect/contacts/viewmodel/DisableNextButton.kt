/*
 * Reducer that sets isNextButtonEnabled to false; EnableNextButton sets it back, and other fields
 * stay unchanged.
 */
package com.meldalio.tworld.connect.contacts.viewmodel

import com.meldalio.tworld.connect.contacts.state.AddEditContactScreenState

internal data object DisableNextButton : (AddEditContactScreenState) -> AddEditContactScreenState {
    override fun invoke(state: AddEditContactScreenState) =
        state.copy(isNextButtonEnabled = false)
}
