/*
 * Adapts a plain String callback for the boundary name field. Each value goes straight to the view
 * model's updateBoundaryName.
 */
package com.meldalio.tworld.connect.kids_watch.virtual_boundary.kw_add_virtual_boundary_add_edit_screen

//Boundary Name Section
internal class KwAddEditVirtualBoundaryNameScreenBoundaryName(
    private val viewModel: KwAddEditVirtualBoundaryNameViewModel
) : (String) -> Unit {
    override fun invoke(name: String) {
        viewModel.updateBoundaryName(name)
    }
}
