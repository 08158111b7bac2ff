package com.meldalio.tworld.connect.kids_watch.virtual_boundary.kw_add_virtual_boundary_radius

/** Shows the location-search view and hides the add-location view. */
internal fun KwAddVirtualBoundaryRadiusViewModel.showLocationSearchView(
    previousState: KwAddVirtualBoundaryRadiusScreenState,
) = previousState.copy(
    showSearchView = true,
    showAddLocationView = false,
)
