/*
 * Reducer that copies the screen state with selectedContactType taken from an OnUpdateContactType
 * event; the constructor captures the event, so each instance applies one fixed choice.
 */
package com.meldalio.tworld.connect.contacts.viewmodel

import com.meldalio.tworld.connect.contacts.event.AddEditContactEvent
import com.meldalio.tworld.connect.contacts.state.AddEditContactScreenState

internal class ContactTypeLambda(
    private val event: AddEditContactEvent.OnUpdateContactType
) : (AddEditContactScreenState) -> AddEditContactScreenState {
    override fun invoke(
        it: AddEditContactScreenState
    ): AddEditContactScreenState {
        return it.copy(
            selectedContactType = event.contactType
        )
    }
}
