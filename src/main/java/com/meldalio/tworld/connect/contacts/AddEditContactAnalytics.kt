/*
 * Reports a tap on the Delete button of the add/edit contact screen by sending an analytics event
 * through the view model.
 */
package com.meldalio.tworld.connect.contacts

import com.meldalio.tworld.connect.contacts.event.AddEditContactEvent
import com.meldalio.tworld.connect.contacts.viewmodel.AddEditContactViewModel

fun trackDeleteContactClick(addEditContactViewModel: AddEditContactViewModel) {
    // The event name and its property map are fixed, so every call sends the same payload.
    addEditContactViewModel.onEvent(
        AddEditContactEvent.OnAnalyticEvent(
            "Delete Friend Contact",
            mapOf(
                "action" to "Button Click",
                "label" to "Delete",
                "sub_category" to "Delete Contact",
                "click_to_action" to "1"
            )
        )
    )
}
