/*
 * Reducer that stores the event's first name together with an emptiness flag supplied by the
 * caller; the flag is not derived from event.firstname here, so it holds whatever the caller
 * computed.
 */
package com.meldalio.tworld.connect.contacts.viewmodel

import com.meldalio.tworld.connect.contacts.event.AddEditContactEvent
import com.meldalio.tworld.connect.contacts.state.AddEditContactScreenState

internal class FirstNameLambda(
    private val event: AddEditContactEvent.OnUpdateContactFirstName,
    private val isContactFirstNameEmpty: Boolean
) : (AddEditContactScreenState) -> AddEditContactScreenState {
    override fun invoke(
        it: AddEditContactScreenState
    ): AddEditContactScreenState {
        return it.copy(
            contactFirstName = event.firstname,
            isContactFirstNameEmpty = isContactFirstNameEmpty
        )
    }
}
