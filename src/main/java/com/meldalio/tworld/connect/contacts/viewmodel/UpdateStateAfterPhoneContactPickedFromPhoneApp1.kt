/*
 * Stateless singleton reducer that only turns off the next button and copies every other field
 * unchanged.
 */
package com.meldalio.tworld.connect.contacts.viewmodel

import com.meldalio.tworld.connect.contacts.state.AddEditContactScreenState

object UpdateStateAfterPhoneContactPickedFromPhoneApp1: (AddEditContactScreenState)-> AddEditContactScreenState {
    override fun invoke(uiState: AddEditContactScreenState): AddEditContactScreenState {
        return uiState.copy(isNextButtonEnabled = false)
    }
}
