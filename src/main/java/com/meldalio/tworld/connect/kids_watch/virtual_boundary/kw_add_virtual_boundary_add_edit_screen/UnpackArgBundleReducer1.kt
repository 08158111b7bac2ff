/*
 * Sets updateMapMarker to true, and UnpackArgBundleReducer2 sets the same flag back to false.
 */
package com.meldalio.tworld.connect.kids_watch.virtual_boundary.kw_add_virtual_boundary_add_edit_screen

internal object UnpackArgBundleReducer1 :
    (KwAddEditVirtualBoundaryNameScreenState) -> KwAddEditVirtualBoundaryNameScreenState {
    override fun invoke(state: KwAddEditVirtualBoundaryNameScreenState) =
        state.copy(updateMapMarker = true)
}
