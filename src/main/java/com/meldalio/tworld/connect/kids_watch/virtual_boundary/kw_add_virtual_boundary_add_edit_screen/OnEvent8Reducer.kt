/*
 * Recomputes isSaveButtonEnabled from the name in the view model's vbData rather than from the
 * boundaryName shown in the state.
 */
package com.meldalio.tworld.connect.kids_watch.virtual_boundary.kw_add_virtual_boundary_add_edit_screen

internal class OnEvent8Reducer(private val model: KwAddEditVirtualBoundaryNameViewModel) :
    (KwAddEditVirtualBoundaryNameScreenState) -> KwAddEditVirtualBoundaryNameScreenState {
    override fun invoke(state: KwAddEditVirtualBoundaryNameScreenState) =
        state.run {
            // Falls back to an empty string when vbData or its name is null.
            val name = model.vbData?.name ?: ""
            val isValid = model.isFormValid(name)

            copy(isSaveButtonEnabled = isValid)
        }
}
