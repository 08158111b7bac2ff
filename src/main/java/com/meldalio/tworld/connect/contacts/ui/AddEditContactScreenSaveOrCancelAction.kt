/*
 * Chooses what the trailing header text does when tapped, based on the uiState captured when it
 * was built. In edit mode it acts only if isContactDetailsChanged is true, sending a save
 * analytics event and then OnUpdateContactDetails. In add mode it sends a cancel analytics event
 * and then asks for the confirm-cancel dialog. It never closes the screen directly. All events go
 * through handleAction.
 */
package com.meldalio.tworld.connect.contacts.ui

import com.meldalio.tworld.connect.contacts.event.AddEditContactEvent
import com.meldalio.tworld.connect.contacts.state.AddEditContactScreenState

internal class AddEditContactScreenSaveOrCancelAction(
    private val uiState: AddEditContactScreenState,
    private val handleAction: (AddEditContactEvent) -> Unit
) : () -> Unit {
    override fun invoke() {
        if (uiState.isEdit) {
            // With no changes in edit mode the tap is ignored entirely, and no analytics event is
            // sent.
            if (uiState.isContactDetailsChanged) {
                handleAction(
                    AddEditContactEvent.OnAnalyticEvent(
                        "Save Updated Contact Details",
                        mapOf(
                            "action" to "Button Click",
                            "label" to "Save",
                            "sub_category" to "Edit Contact",
                            "page_view" to "1"
                        )
                    )
                )
                // The analytics event goes first, so it is recorded even if the update moves the
                // screen on.
                handleAction(AddEditContactEvent.OnUpdateContactDetails)
            }
        } else {
            handleAction(
                AddEditContactEvent.OnAnalyticEvent(
                    "Add New Contact Cancel",
                    mapOf(
                        "action" to "Button Click",
                        "label" to "Cancel",
                        "sub_category" to "Add New Contact",
                        "click_to_action" to "1"
                    )
                )
            )
            // Cancelling only opens the confirmation dialog. Leaving the screen depends on how
            // that dialog's event is handled.
            handleAction(AddEditContactEvent.ShowWantToCancelDialog(true))
        }
    }

}
