/*
 * Builds the click handler for the delete control. When the returned lambda runs, it first calls
 * showDeleteConfirmationAlertDialog on the view model, then reports the click through onEvent as
 * an analytics event.
 */
package com.meldalio.tworld.connect.kids_watch.virtual_boundary.kw_add_virtual_boundary_add_edit_screen

fun DeleteClickAction(viewModel: KwAddEditVirtualBoundaryNameViewModel) = {
    viewModel.showDeleteConfirmationAlertDialog()
    viewModel.onEvent(
        KwAddEditVirtualBoundaryNameEvent.OnAnalyticsEvent(
            eventAction = "Edit Virtual Boundary Delete Click",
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
