/*
 * Writes an address, possibly null, onto the view model's vbData; nothing happens while vbData is
 * null.
 */
package com.meldalio.tworld.connect.tracker.tracker_virtual_boundary.add_edit_vb_radius_screen

internal class UpdatePlaceDataAddressBlock(
    private val viewModel: TrackerAddVirtualBoundaryRadiusViewModel,
    private val locationAddress: String?,
) {
    suspend fun run() {
        viewModel.vbData?.address = locationAddress
    }
}
