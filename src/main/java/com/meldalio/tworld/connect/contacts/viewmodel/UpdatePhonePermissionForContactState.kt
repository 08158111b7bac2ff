/*
 * Reducer that copies the event's isPermissionAsk flag into the field controlling whether the
 * phone contact permission prompt is visible, leaving every other field of uiState unchanged.
 */
package com.meldalio.tworld.connect.contacts.viewmodel

import com.meldalio.tworld.connect.contacts.event.AddEditContactEvent
import com.meldalio.tworld.connect.contacts.state.AddEditContactScreenState

class UpdatePhonePermissionForContactState(private val event: AddEditContactEvent.AskPermissionForContact): (AddEditContactScreenState)-> AddEditContactScreenState {
    override fun invoke(uiState: AddEditContactScreenState): AddEditContactScreenState {
        return uiState.copy(isAskForPhoneContactPermissionForContactVisible = event.isPermissionAsk)
    }
}
