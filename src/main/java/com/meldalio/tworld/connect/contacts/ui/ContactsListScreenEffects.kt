/*
 * Starts loading the contacts screen by sending view model events in a fixed order: the kid list,
 * then the contacts, then the screen arguments, then a page-view analytics event.
 */
package com.meldalio.tworld.connect.contacts.ui

import android.os.Bundle
import com.meldalio.tworld.connect.contacts.event.ContactEvent
import com.meldalio.tworld.connect.contacts.viewmodel.ContactListViewModel

/**
 * Load contacts list data and track analytics event
 */
fun loadContactsListData(
    contactListViewModel: ContactListViewModel,
    argument: Bundle?
) {
    contactListViewModel.run {
        onEvent(ContactEvent.KidList)
        onEvent(ContactEvent.GetContacts)
        // The Bundle may be null. It is passed on unchanged, and the view model decides how to
        // handle it.
        onEvent(ContactEvent.GetArgument(argument))
        onEvent(ContactEvent.OnAnalyticsEvent(
            eventAction = "Kids Watch Contact Page",
            attributeMap = mapOf("action" to "Screen",
                "label" to "Contacts",
                "screen_name" to "Contacts",
                "sub_category" to "Add New Contact",
                "page_view" to "1")
        ))
    }
}
