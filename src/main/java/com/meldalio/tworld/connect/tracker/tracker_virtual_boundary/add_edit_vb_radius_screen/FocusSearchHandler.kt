/*
 * Shows the location search view when the search field gains focus; losing focus sends no update,
 * so the view stays as it is.
 */
package com.meldalio.tworld.connect.tracker.tracker_virtual_boundary.add_edit_vb_radius_screen

import com.meldalio.tworld.twcore.base.BaseViewModel.Companion.updateState

import androidx.compose.ui.focus.FocusState

internal class FocusSearchHandler(
private val viewModel: TrackerAddVirtualBoundaryRadiusViewModel,
) : (FocusState) -> Unit {
override fun invoke(state: FocusState) {
if (state.isFocused) {
viewModel.updateState(ShowLocationSearchViewUpdate())
}
}
}
