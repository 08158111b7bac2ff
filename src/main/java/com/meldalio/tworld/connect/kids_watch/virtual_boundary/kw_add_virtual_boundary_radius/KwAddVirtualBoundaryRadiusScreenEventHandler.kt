/*
 * Passes every screen event straight to the view model's onEvent, letting the view model serve as
 * a one-argument event callback.
 */
package com.meldalio.tworld.connect.kids_watch.virtual_boundary.kw_add_virtual_boundary_radius

class KwAddVirtualBoundaryRadiusScreenEventHandler(
    private val viewModel: KwAddVirtualBoundaryRadiusViewModel
) : Function1<KwAddVirtualBoundaryRadiusEvent, Unit> {
    override fun invoke(event: KwAddVirtualBoundaryRadiusEvent) {
        viewModel.onEvent(event)
    }
}
