package com.meldalio.tworld.connect.kids_watch.virtual_boundary.kw_add_virtual_boundary_radius

/** Mark the screen as editing an existing boundary (vs. adding a new one). */
internal fun KwAddVirtualBoundaryRadiusViewModel.unpackArgBundleFromEdit(
    previousState: KwAddVirtualBoundaryRadiusScreenState,
) = previousState.copy(isFromEdit = true)
