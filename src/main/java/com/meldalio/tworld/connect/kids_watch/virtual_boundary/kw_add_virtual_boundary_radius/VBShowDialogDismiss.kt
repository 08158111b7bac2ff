/*
 * Dismisses the dialog by sending only the close event, with no analytics.
 */
package com.meldalio.tworld.connect.kids_watch.virtual_boundary.kw_add_virtual_boundary_radius

fun VBShowDialogDismiss(onEvent: (KwAddVirtualBoundaryRadiusEvent) -> Unit) {
    onEvent(KwAddVirtualBoundaryRadiusEvent.AlertDialogCloseButtonClicked)
}
