/*
 * Reducer that replaces the first name and mobile number in the given state with those in
 * viewModel.state.value, keeping all other fields of uiState.
 */
package com.meldalio.tworld.connect.contacts.viewmodel

import com.meldalio.tworld.connect.contacts.state.AddEditContactScreenState

class ValidateDataBeforeUpdateState(private val viewModel: AddEditContactViewModel): (AddEditContactScreenState)-> AddEditContactScreenState {
    override fun invoke(uiState: AddEditContactScreenState): AddEditContactScreenState {
        // The values are read from viewModel.state.value when invoke runs, not when the reducer is
        // built.
        return uiState.copy(
            contactFirstName = viewModel.state.value.contactFirstName,
            contactMobileNumber = viewModel.state.value.contactMobileNumber
        )
    }
}
