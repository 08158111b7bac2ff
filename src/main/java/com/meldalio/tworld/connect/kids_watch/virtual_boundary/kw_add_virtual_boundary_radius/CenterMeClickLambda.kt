/*
 * Turns a center-me tap into two events for the screen's handler: first the centering request,
 * then an analytics event for the same click.
 */
package com.meldalio.tworld.connect.kids_watch.virtual_boundary.kw_add_virtual_boundary_radius

class CenterMeClickLambda(
    private val handleAction: (KwAddVirtualBoundaryRadiusEvent) -> Unit
): () -> Unit {

    override fun invoke() {
        handleAction(KwAddVirtualBoundaryRadiusEvent.OnCenterMeClicked)
        handleAction(KwAddVirtualBoundaryRadiusEvent.onAnalyticsEvent("Add Place Button Click","Button Click","Center User",
            hashMapOf("channel" to "Connect","sub_section" to "Kids","click_to_action" to "1","screen_name" to "Add Place")))
    }
}
