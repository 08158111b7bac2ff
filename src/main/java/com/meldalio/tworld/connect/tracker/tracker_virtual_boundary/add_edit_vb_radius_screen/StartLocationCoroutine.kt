/*
 * Turns loading on first, then asks the view model's location helper for the current position,
 * passing a CurrentLocationCallback that later stores the point and turns loading off.
 */
package com.meldalio.tworld.connect.tracker.tracker_virtual_boundary.add_edit_vb_radius_screen

import com.meldalio.tworld.twcore.base.BaseViewModel.Companion.updateState

internal class StartLocationCoroutine(
    private val viewModel: TrackerAddVirtualBoundaryRadiusViewModel,
    private val enterFrom: String
) {
    /**
     * execute does not suspend; the position arrives only through the callback.
     */
    fun execute() {
        viewModel.updateState(
            StartLoadingUpdate
        )
        viewModel.locationHelper.get().getCurrentLocation(
            CurrentLocationCallback(
                enterFrom,
                viewModel
            )
        )
    }
}
