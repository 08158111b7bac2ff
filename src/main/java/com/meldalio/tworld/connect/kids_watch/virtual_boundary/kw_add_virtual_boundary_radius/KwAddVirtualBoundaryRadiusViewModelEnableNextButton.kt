package com.meldalio.tworld.connect.kids_watch.virtual_boundary.kw_add_virtual_boundary_radius

/**
 * Sets isNextButtonEnabled to the value given at construction and leaves every other field unchanged.
 */
internal class KwAddVirtualBoundaryRadiusViewModelEnableNextButton(private val isEnabled:Boolean) : (KwAddVirtualBoundaryRadiusScreenState) -> KwAddVirtualBoundaryRadiusScreenState {
    override fun invoke(state: KwAddVirtualBoundaryRadiusScreenState): KwAddVirtualBoundaryRadiusScreenState {
        return state.copy(
            isNextButtonEnabled = isEnabled,
        )
    }
}
