/*
 * Responds to focus changes on the place search field. When the field gains focus, it switches the
 * screen state to the location search view and then reports an analytics event describing the
 * search tap.
 */
package com.meldalio.tworld.connect.kids_watch.virtual_boundary.kw_add_virtual_boundary_radius

import androidx.compose.ui.focus.FocusState

class KwAddVirtualBoundaryRadiusFocusHandler(
    private val viewModel: KwAddVirtualBoundaryRadiusViewModel
) : Function1<FocusState, Unit> {
    override fun invoke(focusState: FocusState) {
        // Losing focus does nothing here: the search view and the analytics event follow only a
        // change into the focused state.
        if (focusState.isFocused) {
            viewModel.updateState { viewModel.showLocationSearchView(it) }
            viewModel.onEvent(
                KwAddVirtualBoundaryRadiusEvent.onAnalyticsEvent(
                    "Add Place Button Click", "Button Click", "Search A place",
                    hashMapOf(
                        "channel" to "Connect",
                        "sub_section" to "Kids",
                        "click_to_action" to "1",
                        "screen_name" to "Add Place"
                    )
                )
            )

        }
    }
}
