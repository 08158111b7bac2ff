package com.meldalio.tworld.connect.kids_watch.virtual_boundary.kw_add_virtual_boundary_radius

/** Enter the loading state. */
internal fun KwAddVirtualBoundaryRadiusViewModel.startLoading(
    previousState: KwAddVirtualBoundaryRadiusScreenState,
) = previousState.copy(loading = true)
