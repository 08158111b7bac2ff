/*
 * Handles a locate-watch tap by sending the locate event through the handler and then logging the
 * click.
 */
package com.meldalio.tworld.connect.kids_watch.virtual_boundary.kw_add_virtual_boundary_radius

class LocateWatchClickLambda(
    private val handleAction: (KwAddVirtualBoundaryRadiusEvent) -> Unit,
    private val viewModel: KwAddVirtualBoundaryRadiusViewModel
): () -> Unit {

    override fun invoke() {
        handleAction(KwAddVirtualBoundaryRadiusEvent.OnLocateWatchClicked)
        // The analytics event goes straight to the view model, not through handleAction as in the
        // center-me and map-toggle lambdas.
        viewModel.onEvent(KwAddVirtualBoundaryRadiusEvent.onAnalyticsEvent("Add Place Button Click","Button Click","Locate Watch",
            hashMapOf("channel" to "Connect","sub_section" to "Kids","click_to_action" to "1","screen_name" to "Add Place")))
    }
}
