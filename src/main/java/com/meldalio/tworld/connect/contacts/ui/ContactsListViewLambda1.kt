/*
 * Handles a tap on one contact by sending two events through the same handleAction callback: first
 * an analytics event, then a request to open the add/edit screen for that contact's id.
 */
package com.meldalio.tworld.connect.contacts.ui

import com.meldalio.tworld.connect.contacts.event.ContactEvent
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.contacts.KidsContactDetail

internal class ContactsListViewLambda1(
    private val handleAction: Function1<ContactEvent, Unit>,
    private val contact: KidsContactDetail
) : Function0<Unit> {

    override fun invoke() {
        handleAction.invoke(ContactEvent.OnAnalyticsEvent(eventAction = "Select Contact To Edit", attributeMap = hashMapOf(Pair("action", "Button Click"), Pair("label", "Select Contacts"), Pair("screen_name", "Contacts"), Pair("sub_category", "Edit Contact"), Pair("click_to_action", "1"))))
        // This runs only after the analytics call has returned, so the event is logged before the
        // screen changes.
        handleAction.invoke(ContactEvent.NavigateToAddEditContactScreen(true, contact.id))
    }
}
