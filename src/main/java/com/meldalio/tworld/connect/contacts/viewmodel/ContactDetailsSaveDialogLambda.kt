/*
 * Reducer holding an OnUpdateContactDetailsDialogShow event; invoking it copies the screen state
 * and sets showSaveContactDetailsDialog from the event's isSaveContactDetailsDialogShown, so one
 * event type carries both true and false.
 */
package com.meldalio.tworld.connect.contacts.viewmodel

import com.meldalio.tworld.connect.contacts.event.AddEditContactEvent
import com.meldalio.tworld.connect.contacts.state.AddEditContactScreenState

internal class ContactDetailsSaveDialogLambda(
    private val event: AddEditContactEvent.OnUpdateContactDetailsDialogShow
) : (AddEditContactScreenState) -> AddEditContactScreenState {
    override fun invoke(
        it: AddEditContactScreenState
    ): AddEditContactScreenState {
        return it.copy(
            showSaveContactDetailsDialog = event.isSaveContactDetailsDialogShown
        )
    }
}
