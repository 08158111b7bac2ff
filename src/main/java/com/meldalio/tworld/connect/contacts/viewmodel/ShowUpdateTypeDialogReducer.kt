/*
 * Reducer that copies the state with the update-contact-type dialog's visibility taken from the
 * event's isDialogShown flag, leaving every other field unchanged.
 */
package com.meldalio.tworld.connect.contacts.viewmodel

import com.meldalio.tworld.connect.contacts.event.AddEditContactEvent
import com.meldalio.tworld.connect.contacts.state.AddEditContactScreenState

internal class ShowUpdateTypeDialogReducer(
    private val event: AddEditContactEvent.ShowUpdateContactTypeDialog,
) :
    (AddEditContactScreenState) -> AddEditContactScreenState {
    override fun invoke(it: AddEditContactScreenState) = it.copy(
        isUpdateContactTypeDialogVisible = event.isDialogShown
    )
}
