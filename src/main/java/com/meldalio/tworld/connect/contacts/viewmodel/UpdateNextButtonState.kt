/*
 * Reducer for the enable-or-disable next button event that always turns the next button off.
 */
package com.meldalio.tworld.connect.contacts.viewmodel

import com.meldalio.tworld.connect.contacts.event.AddEditContactEvent
import com.meldalio.tworld.connect.contacts.state.AddEditContactScreenState

class UpdateNextButtonState(private val event: AddEditContactEvent.OnEnableOrDisableNextButton): (AddEditContactScreenState)-> AddEditContactScreenState {
    override fun invoke(uiState: AddEditContactScreenState): AddEditContactScreenState {
        // The event's contents are never read, so every such event disables the button.
        return uiState.copy(isNextButtonEnabled = false)
    }
}
