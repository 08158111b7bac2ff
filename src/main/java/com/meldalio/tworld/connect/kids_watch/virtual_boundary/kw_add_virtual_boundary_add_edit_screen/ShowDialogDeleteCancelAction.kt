package com.meldalio.tworld.connect.kids_watch.virtual_boundary.kw_add_virtual_boundary_add_edit_screen

internal class ShowDialogDeleteCancelAction(
    private val onEvent: (KwAddEditVirtualBoundaryNameEvent) -> Unit
) : () -> Unit {
    /**
     * Closes the dialog first, then sends the cancel analytics event. The labels and parameters of
     * that event are fixed strings.
     */
    override fun invoke() {
        onEvent(KwAddEditVirtualBoundaryNameEvent.AlertDialogCloseButtonClicked)
        onEvent(
            KwAddEditVirtualBoundaryNameEvent.OnAnalyticsEvent(
                instanceForAnalytics = "Edit Virtual Boundary Delete Cancel",
                event_action = "Button Click",
                event_label = "Cancel",
                screen_section = "Edit Virtual Boundary",
                parameters = mapOf(
                    "sub_section" to "Kids",
                    "click_to_action" to "1"
                )
            )
        )
    }
}
