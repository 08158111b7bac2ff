package com.meldalio.tworld.connect.tracker.tracker_virtual_boundary.add_edit_vb_radius_screen

internal class DeviceIdUpdate(private val viewModel: TrackerAddVirtualBoundaryRadiusViewModel) :
    (TrackerAddVirtualBoundaryRadiusScreenState) -> TrackerAddVirtualBoundaryRadiusScreenState {
    /**
     * Clears isFromEdit; a missing "device_id" entry leaves deviceId as an empty string.
     */
    override fun invoke(state: TrackerAddVirtualBoundaryRadiusScreenState) = state.copy(
        isFromEdit = false,
        deviceId = viewModel.savedStateHandle.get<String>("device_id") ?: ""
    )
}
