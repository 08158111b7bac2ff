/*
 * A function object that replaces only validationState in a screen state and keeps every other
 * field as it was. It can be passed wherever a state-to-state transform is expected.
 */
package com.meldalio.tworld.connect.kids_watch.virtual_boundary.kw_add_virtual_boundary_add_edit_screen

/**
 * Creates a copy of the state with the given validation state
 */
internal class KwAddEditVirtualBoundaryNameViewModelValidatedForDaysSelection(
    private val newValidationState: KwAddEditVirtualBoundaryNameScreenState.ValidationState,
) :
    (KwAddEditVirtualBoundaryNameScreenState) -> KwAddEditVirtualBoundaryNameScreenState {
    override fun invoke(currentState: KwAddEditVirtualBoundaryNameScreenState): KwAddEditVirtualBoundaryNameScreenState {
        return currentState.copy(
            validationState = newValidationState,
        )
    }
}
