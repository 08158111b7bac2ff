/*
 * A focus callback for the name field. It sends one analytics event to the view model whenever the
 * reported state is focused; losing focus sends nothing. The event wording depends on whether the
 * screen state given at construction marks the flow as coming from edit.
 */
package com.meldalio.tworld.connect.kids_watch.virtual_boundary.kw_add_virtual_boundary_add_edit_screen

import androidx.compose.ui.focus.FocusState

internal class KwAddEditVirtualBoundaryNameScreenNameFocus(
    private val uiState: KwAddEditVirtualBoundaryNameScreenState,
    private val viewModel: KwAddEditVirtualBoundaryNameViewModel
) : (FocusState) -> Unit {
    override fun invoke(state: FocusState) {
        if (state.isFocused) {
            // The add flow (isFromEdit false) reports on the Add New Boundary screen. The edit
            // branch below differs only in event action and screen name; both share the Name Field
            // label and the Kids and click_to_action attributes.
            if (!uiState.isFromEdit) {
                viewModel.onEvent(
                    KwAddEditVirtualBoundaryNameEvent.OnAnalyticsEvent(
                        eventAction = "Add New Boundary Name Click",
                        action = "Button Click",
                        label = "Name Field",
                        screenName = "Add New Boundary",
                        attributes = hashMapOf(
                            "sub_section" to "Kids",
                            "click_to_action" to "1"
                        )
                    )
                )
            } else {
                viewModel.onEvent(
                    KwAddEditVirtualBoundaryNameEvent.OnAnalyticsEvent(
                        eventAction = "Edit Virtual Boundary Name Click",
                        action = "Button Click",
                        label = "Name Field",
                        screenName = "Edit Virtual Boundary",
                        attributes = hashMapOf(
                            "sub_section" to "Kids",
                            "click_to_action" to "1"
                        )
                    )
                )
            }
        }
    }
}
