/*
 * Handles a tap on the Next button by sending two events to the view model in order. The first
 * carries the map and the device id; the second is the analytics record for the click.
 */
package com.meldalio.tworld.connect.kids_watch.virtual_boundary.kw_add_virtual_boundary_radius

/**
 * uiState is fixed when the handler is built, so deviceId comes from that snapshot; a handler
 * built from stale state sends a stale id.
 */
class KwAddVirtualBoundaryRadiusNextButtonHandler(
    private val viewModel: KwAddVirtualBoundaryRadiusViewModel,
    private val uiState: KwAddVirtualBoundaryRadiusScreenState
) : Function0<Unit> {
    override fun invoke() {

        viewModel.onEvent(
            KwAddVirtualBoundaryRadiusEvent.OnNextButtonClicked(
                googleMap,
                uiState.deviceId
            )
        )

        viewModel.onEvent(
            KwAddVirtualBoundaryRadiusEvent.onAnalyticsEvent(
                "Add Place Button Click", "Button Click", "Next",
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
