/*
 * Reducer that sets isNextButtonEnabled to true, reversing DisableNextButton; every other state
 * field is kept.
 */
package com.meldalio.tworld.connect.contacts.viewmodel

import com.meldalio.tworld.connect.contacts.state.AddEditContactScreenState

internal data object EnableNextButton : (AddEditContactScreenState) -> AddEditContactScreenState {
    override fun invoke(state: AddEditContactScreenState) =
        state.copy(isNextButtonEnabled = true)
}
