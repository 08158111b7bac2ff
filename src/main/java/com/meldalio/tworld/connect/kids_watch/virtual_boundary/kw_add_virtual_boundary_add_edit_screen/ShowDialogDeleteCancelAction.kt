/*
 * On invoke, closes the alert dialog and then reports the delete-cancel click as an analytics
 * event, with both events going through the same onEvent callback.
 */
package com.meldalio.tworld.connect.kids_watch.virtual_boundary.kw_add_virtual_boundary_add_edit_screen

internal class ShowDialogDeleteCancelAction(
    private val onEvent: (KwAddEditVirtualBoundaryNameEvent) -> Unit
) : () -> Unit {
    override fun invoke() {
        // The close event is sent first, and the analytics event follows as a separate call.
        onEvent(KwAddEditVirtualBoundaryNameEvent.AlertDialogCloseButtonClicked)
        onEvent(
            KwAddEditVirtualBoundaryNameEvent.OnAnalyticsEvent(
                eventAction = "Edit Virtual Boundary Delete Cancel",
                action = "Button Click",
                label = "Cancel",
                screenName = "Edit Virtual Boundary",
                attributes = hashMapOf(
                    "sub_section" to "Kids",
                    "click_to_action" to "1"
                )
            )
        )
    }
}
