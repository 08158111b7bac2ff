/*
 * Reducer that copies the screen state with contactLastName replaced by the event's lastname;
 * unlike FirstNameLambda, it sets no emptiness flag alongside the name.
 */
package com.meldalio.tworld.connect.contacts.viewmodel

import com.meldalio.tworld.connect.contacts.event.AddEditContactEvent
import com.meldalio.tworld.connect.contacts.state.AddEditContactScreenState

internal class LastNameLambda(
    private val event: AddEditContactEvent.OnUpdateContactLastName
) : (AddEditContactScreenState) -> AddEditContactScreenState {
    override fun invoke(
        it: AddEditContactScreenState
    ): AddEditContactScreenState {
        return it.copy(
            contactLastName = event.lastname
        )
    }
}
