/*
 * A toggle callback that first sends UpdateSilentMode with the new value to the view model. It
 * then reports the toggle as an analytics event, whose wording depends on whether the captured
 * screen state marks the flow as edit or add.
 */
package com.meldalio.tworld.connect.kids_watch.virtual_boundary.kw_add_virtual_boundary_add_edit_screen

internal class KwAddEditVirtualBoundaryNameScreenSilentModeToggle(
    private val viewModel: KwAddEditVirtualBoundaryNameViewModel,
    private val uiState: KwAddEditVirtualBoundaryNameScreenState
) : (Boolean) -> Unit {
    override fun invoke(silentMode: Boolean) {
        viewModel.onEvent(KwAddEditVirtualBoundaryNameEvent.UpdateSilentMode(silentMode))
        // The label carries the new position. For example, switching on in the add flow gives
        // action Add New Boundary Toggle Click with the label Set Active Time : Enable.
        val status = if (silentMode) "Enable" else "Disable"
        if (uiState.isFromEdit) {
            viewModel.onEvent(
                KwAddEditVirtualBoundaryNameEvent.OnAnalyticsEvent(
                    eventAction = "Edit Virtual Boundary Toggle Click",
                    action = "Toggle Click",
                    label = "Set Active Time : $status",
                    screenName = "Edit Virtual Boundary",
                    attributes = hashMapOf(
                        "sub_section" to "Kids",
                        "click_to_action" to "1"
                    )
                )
            )
        } else {
            viewModel.onEvent(
                KwAddEditVirtualBoundaryNameEvent.OnAnalyticsEvent(
                    eventAction = "Add New Boundary Toggle Click",
                    action = "Toggle Click",
                    label = "Set Active Time : $status",
                    screenName = "Add New Boundary",
                    attributes = hashMapOf(
                        "sub_section" to "Kids",
                        "click_to_action" to "1"
                    )
                )
            )
        }
    }
}
