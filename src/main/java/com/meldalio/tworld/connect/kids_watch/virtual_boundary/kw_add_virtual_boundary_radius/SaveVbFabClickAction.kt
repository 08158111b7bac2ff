/*
 * Turns one click into two view model events, in order: first the request to show saved
 * boundaries, then an analytics event describing an add-place button click.
 */
package com.meldalio.tworld.connect.kids_watch.virtual_boundary.kw_add_virtual_boundary_radius

class SaveVbFabClickAction(private val viewModel: KwAddVirtualBoundaryRadiusViewModel) : Function0<Unit> {
    override fun invoke() {
        viewModel.onEvent(KwAddVirtualBoundaryRadiusEvent.onShowSavedVBCliecked())
        // The analytics event follows the show request, and every value in it is a fixed string
        // rather than screen state.
        viewModel.onEvent(
            KwAddVirtualBoundaryRadiusEvent.onAnalyticsEvent(
                "Add Place Button Click",
                "Button Click",
                "Saved Boundaries",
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
