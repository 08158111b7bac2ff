/*
 * Builds the cancel callback for one swipeable contact row. Invoking it first asks for the
 * delete-contact dialog for that contact and then sends a fixed analytics event, in that order,
 * through the same handleAction.
 */
package com.meldalio.tworld.connect.contacts.ui

import com.meldalio.tworld.connect.contacts.event.ContactEvent
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.contacts.KidsContactDetail

internal class ContactListCancelAction(
    private val handleAction: (ContactEvent) -> Unit,
    private val contact: KidsContactDetail
) : (String) -> Unit {
    /**
     * The contactId argument is not read; the dialog targets the id of the contact given at
     * construction.
     */
    override fun invoke(contactId: String) {
        handleAction(
            ContactEvent.ShowDeleteContactDialog(
                contactId = contact.id,
                isDialogShown = true,
                contactType = contact.permissionLevel?.toContactType()?.name
            )
        )
        handleAction(
            ContactEvent.OnAnalyticsEvent(
                eventAction = "Kids Swipe Contact Delete",
                attributeMap = mutableMapOf(
                    "action" to "Button Click",
                    "label" to "Cancel",
                    "screen_name" to "Contacts",
                    "sub_category" to "Add New Contact",
                    "click_to_action" to "1"
                )
            )
        )
    }
}
