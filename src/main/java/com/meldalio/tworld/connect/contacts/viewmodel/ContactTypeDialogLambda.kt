/*
 * Reducer that copies the screen state and sets isContactTypeBottomSheetVisible from a
 * ShowContactTypeBottomSheet event's isContactTypeBottomSheetOpen flag, so the state's visibility
 * flag simply follows whatever the event carries.
 */
package com.meldalio.tworld.connect.contacts.viewmodel

import com.meldalio.tworld.connect.contacts.event.AddEditContactEvent
import com.meldalio.tworld.connect.contacts.state.AddEditContactScreenState

internal class ContactTypeDialogLambda(
    private val event: AddEditContactEvent.ShowContactTypeBottomSheet
) : (AddEditContactScreenState) -> AddEditContactScreenState {
    override fun invoke(
        it: AddEditContactScreenState
    ): AddEditContactScreenState {
        return it.copy(
            isContactTypeBottomSheetVisible = event.isContactTypeBottomSheetOpen
        )
    }
}
