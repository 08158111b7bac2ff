/*
 * Handles a tap on the add-contact control. It asks the view model to request the phone contacts
 * permission, then records an analytics event for the tap. It is handed around as a plain
 * no-argument callback.
 */
package com.meldalio.tworld.connect.contacts.ui

import com.meldalio.tworld.connect.contacts.event.ContactEvent
import com.meldalio.tworld.connect.contacts.viewmodel.ContactListViewModel

/**
 * Contacts List add click
 */
class ContactsListAddClick(private val contactListViewModel: ContactListViewModel) : () -> Unit {
    override fun invoke() {
        // Sends true here; ContactsListPermissionCallback sends false once a permission result
        // arrives.
        contactListViewModel.onEvent(ContactEvent.OnPhoneContactPermissionRequest(true))
        contactListViewModel.onEvent(
            ContactEvent.OnAnalyticsEvent(
                eventAction = "Kids Watch Add Contact Initiated",
                attributeMap = mapOf(
                    "action" to "Button Click",
                    "label" to "Add",
                    "screen_name" to "Contacts",
                    "sub_category" to "Add New Contact",
                    "click_to_action" to "1",
                )
            )
        )
    }
}
