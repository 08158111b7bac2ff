package com.meldalio.tworld.connect.kids_watch.virtual_boundary.kw_add_virtual_boundary_radius

/**
 * Reads the `"device_id"` string from the saved state, falling back to an
 * empty string, and clears the edit flag.
 */
internal class KwAddVirtualBoundaryRadiusViewModelUnpackArgBundleDeviceId(
    private val model: KwAddVirtualBoundaryRadiusViewModel,
) : (KwAddVirtualBoundaryRadiusScreenState) -> KwAddVirtualBoundaryRadiusScreenState {
    /**
     * A missing "device_id" gives an empty deviceId instead of failing. isFromEdit is forced to
     * false here.
     */
    override fun invoke(
        previousState: KwAddVirtualBoundaryRadiusScreenState,
    ) = previousState.copy(
        isFromEdit = false,
        deviceId = model.savedStateHandle.get<String>("device_id") ?: "",
    )
}
