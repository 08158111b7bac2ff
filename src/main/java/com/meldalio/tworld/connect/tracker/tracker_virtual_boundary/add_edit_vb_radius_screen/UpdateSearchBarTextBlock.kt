/*
 * Puts a known address into the search bar as one state update; a null address leaves the state
 * unchanged.
 */
package com.meldalio.tworld.connect.tracker.tracker_virtual_boundary.add_edit_vb_radius_screen

import com.meldalio.tworld.twcore.base.BaseViewModel.Companion.updateState

private class UpdateSearchBarTextBlock(
    private val locationAddress: String?,
    private val viewModel: TrackerAddVirtualBoundaryRadiusViewModel,
) {
    suspend fun run() {
        if (locationAddress != null) {
            // SearchBarTextUpdate places the cursor after the address.
            viewModel.updateState(
                SearchBarTextUpdate(
                    location = locationAddress
                )
            )
        }
    }

}
