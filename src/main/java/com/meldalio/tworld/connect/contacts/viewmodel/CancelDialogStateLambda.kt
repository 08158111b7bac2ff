/*
 * Reducer built from a ShowWantToCancelDialog event; invoking it copies the screen state and sets
 * isWantToCancelDialogShown to the event's flag, so one class handles both true and false.
 */
package com.meldalio.tworld.connect.contacts.viewmodel

import com.meldalio.tworld.connect.contacts.event.AddEditContactEvent
import com.meldalio.tworld.connect.contacts.state.AddEditContactScreenState

internal class CancelDialogStateLambda(
    private val event: AddEditContactEvent.ShowWantToCancelDialog
) : (AddEditContactScreenState) -> AddEditContactScreenState {
    override fun invoke(
        it: AddEditContactScreenState
    ): AddEditContactScreenState {
        return it.copy(
            isWantToCancelDialogShown = event.isWantToCancelDialogShown
        )
    }
}
