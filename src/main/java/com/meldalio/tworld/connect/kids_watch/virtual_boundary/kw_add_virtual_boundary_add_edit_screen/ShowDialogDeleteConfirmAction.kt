/*
 * On invoke, requests the delete and then reports the delete-confirm click as an analytics event,
 * with both events sent through onEvent in that order.
 */
package com.meldalio.tworld.connect.kids_watch.virtual_boundary.kw_add_virtual_boundary_add_edit_screen

internal class ShowDialogDeleteConfirmAction(
    private val onEvent: (KwAddEditVirtualBoundaryNameEvent) -> Unit
) : () -> Unit {
    override fun invoke() {
        // A fresh OnDeleteButtonClicked instance is made on each call and sent before the
        // analytics event.
        onEvent(KwAddEditVirtualBoundaryNameEvent.OnDeleteButtonClicked())
        onEvent(
            KwAddEditVirtualBoundaryNameEvent.OnAnalyticsEvent(
                eventAction = "Edit Virtual Boundary Delete Confirm",
                action = "Button Click",
                label = "Delete",
                screenName = "Edit Virtual Boundary",
                attributes = hashMapOf(
                    "sub_section" to "Kids",
                    "click_to_action" to "1"
                )
            )
        )
    }
}
