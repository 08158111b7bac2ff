/*
 * Binds one day string at construction. Each invocation sends an OnDaySelected event carrying that
 * day to the view model.
 */
package com.meldalio.tworld.connect.kids_watch.virtual_boundary.kw_add_virtual_boundary_add_edit_screen

// onDaySelected
internal class KwAddEditVirtualBoundaryNameScreenDaySelected(
    private val viewModel: KwAddEditVirtualBoundaryNameViewModel,
    private val day: String
) : () -> Unit {
    override fun invoke() {
        viewModel.onEvent(KwAddEditVirtualBoundaryNameEvent.OnDaySelected(day))
    }
}
