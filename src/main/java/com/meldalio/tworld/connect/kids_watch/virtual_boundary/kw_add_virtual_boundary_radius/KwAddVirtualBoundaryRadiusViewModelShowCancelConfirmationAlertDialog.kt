package com.meldalio.tworld.connect.kids_watch.virtual_boundary.kw_add_virtual_boundary_radius

/** Surfaces the cancel-confirmation alert. */
internal fun KwAddVirtualBoundaryRadiusViewModel.handleCancel(
    previousState: KwAddVirtualBoundaryRadiusScreenState,
) = previousState.copy(showCancelAlertDialog = true)
