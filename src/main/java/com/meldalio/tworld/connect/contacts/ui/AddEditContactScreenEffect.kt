/*
 * Runs the screen's start-up work. It sends the navigation arguments, which may be null, to the
 * view model as GetArguments. It then reports one screen-view analytics event, picked by
 * uiState.isEdit. The edit flag is read from the uiState passed in, not from anything GetArguments
 * produces. The edit event also carries a screen_name entry, which the add event lacks.
 */
package com.meldalio.tworld.connect.contacts.ui

import android.os.Bundle
import com.meldalio.tworld.connect.contacts.event.AddEditContactEvent
import com.meldalio.tworld.connect.contacts.state.AddEditContactScreenState
import com.meldalio.tworld.connect.contacts.viewmodel.AddEditContactViewModel

internal fun addEditContactScreenEffect(
    addEditContactViewModel: AddEditContactViewModel,
    arguments: Bundle?,
    uiState: AddEditContactScreenState,
    handleAction: (AddEditContactEvent) -> Unit
) {
    addEditContactViewModel.onEvent(AddEditContactEvent.GetArguments(arguments))
    // Exactly one of the two page_view events is sent per call.
    if (uiState.isEdit) {
        handleAction(
            AddEditContactEvent.OnAnalyticEvent(
                "Edit Contact Details",
                mapOf(
                    "action" to "Screen",
                    "label" to "Edit Contact",
                    "screen_name" to "Edit Contact",
                    "sub_category" to "Edit Contact",
                    "page_view" to "1"
                )
            )
        )
    } else {
        handleAction(
            AddEditContactEvent.OnAnalyticEvent(
                "Add New Contact Detail View",
                mapOf(
                    "action" to "Screen",
                    "label" to "Add New Contact",
                    "sub_category" to "Add New Contact",
                    "page_view" to "1"
                )
            )
        )
    }
}
