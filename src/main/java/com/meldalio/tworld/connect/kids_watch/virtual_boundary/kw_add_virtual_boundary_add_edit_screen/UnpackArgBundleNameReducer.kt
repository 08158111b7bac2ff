package com.meldalio.tworld.connect.kids_watch.virtual_boundary.kw_add_virtual_boundary_add_edit_screen

/**
 * Sets only boundaryName. The text field value and isFormValid are left unchanged.
 */
internal class UnpackArgBundleNameReducer(private val name: String) :
    (KwAddEditVirtualBoundaryNameScreenState) -> KwAddEditVirtualBoundaryNameScreenState {
    override fun invoke(state: KwAddEditVirtualBoundaryNameScreenState) =
        state.copy(
            boundaryName = name,
        )

}
