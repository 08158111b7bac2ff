/*
 * Reducer that copies the screen state with isEmergencyContact set to the flag carried by an
 * OnUpdateEmergencyContact event, so the value is set directly rather than toggled from its
 * previous state.
 */
package com.meldalio.tworld.connect.contacts.viewmodel

import com.meldalio.tworld.connect.contacts.event.AddEditContactEvent
import com.meldalio.tworld.connect.contacts.state.AddEditContactScreenState

internal class EmergencyContactLambda(
    private val event: AddEditContactEvent.OnUpdateEmergencyContact
) : (AddEditContactScreenState) -> AddEditContactScreenState {
    override fun invoke(
        it: AddEditContactScreenState
    ): AddEditContactScreenState {
        return it.copy(
            isEmergencyContact = event.isEmergencyContact
        )
    }
}
