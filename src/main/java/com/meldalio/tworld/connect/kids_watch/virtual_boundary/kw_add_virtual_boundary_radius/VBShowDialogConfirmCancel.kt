/*
 * Handles confirming the cancel dialog: it first sends OnBackPressed carrying the activity, then
 * an analytics event recording the confirm click with the same screen and modal details that the
 * close handler sends.
 */
package com.meldalio.tworld.connect.kids_watch.virtual_boundary.kw_add_virtual_boundary_radius

import androidx.activity.ComponentActivity

fun VBShowDialogConfirmCancel(onEvent: (KwAddVirtualBoundaryRadiusEvent) -> Unit, activity: ComponentActivity) {
    onEvent(KwAddVirtualBoundaryRadiusEvent.OnBackPressed(activity))
    onEvent(
        KwAddVirtualBoundaryRadiusEvent.onAnalyticsEvent(
            "Add Place Cancel Confirm",
            "Button Click",
            "Yes, Cancel",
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
