package com.meldalio.tworld.connect.kids_watch.virtual_boundary.kw_add_virtual_boundary_radius

/** Leave the loading state. */
internal fun KwAddVirtualBoundaryRadiusViewModel.stopLoading(
    previousState: KwAddVirtualBoundaryRadiusScreenState,
) = previousState.copy(loading = false)
