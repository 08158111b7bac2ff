/*
 * Clears updateMapMarker, the flag that UnpackArgBundleReducer1 sets to true.
 */
package com.meldalio.tworld.connect.kids_watch.virtual_boundary.kw_add_virtual_boundary_add_edit_screen

internal object UnpackArgBundleReducer2 :
    (KwAddEditVirtualBoundaryNameScreenState) -> KwAddEditVirtualBoundaryNameScreenState {
    override fun invoke(state: KwAddEditVirtualBoundaryNameScreenState) =
        state.copy(updateMapMarker = false)
}
