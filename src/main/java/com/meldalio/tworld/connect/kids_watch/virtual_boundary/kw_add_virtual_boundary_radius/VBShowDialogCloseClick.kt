/*
 * Handles the close button of the cancel dialog: it first sends the event that closes the dialog,
 * then an analytics event describing the click with its screen and modal details.
 */
package com.meldalio.tworld.connect.kids_watch.virtual_boundary.kw_add_virtual_boundary_radius

fun VBShowDialogCloseClick(onEvent: (KwAddVirtualBoundaryRadiusEvent) -> Unit) {
    onEvent(KwAddVirtualBoundaryRadiusEvent.AlertDialogCloseButtonClicked)
    onEvent(
        KwAddVirtualBoundaryRadiusEvent.onAnalyticsEvent(
            "Add Place Cancel Close",
            "Button Click",
            "Close",
            mapOf(
                "channel" to "Connect",
                "screen_name" to "Add Place",
                "sub_section" to "Kids",
                "modal_name" to "Want To Cancel?",
                "click_to_action" to "1"
            )
        )
    )
}
