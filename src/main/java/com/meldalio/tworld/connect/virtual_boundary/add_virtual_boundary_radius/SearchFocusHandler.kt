/*
 * Reacts to search field focus changes: on gaining focus it applies LocationSearchViewStateReducer
 * to the view model's state, while losing focus changes nothing.
 */
package com.meldalio.tworld.connect.virtual_boundary.add_virtual_boundary_radius

import com.meldalio.tworld.twcore.base.BaseViewModel.Companion.updateState
import androidx.compose.ui.focus.FocusState

class SearchFocusHandler(
    private val viewModel: AddVirtualBoundaryRadiusViewModel
) : (FocusState) -> Unit {
    override fun invoke(focusState: FocusState) {
        if (focusState.isFocused) {
            viewModel.updateState(LocationSearchViewStateReducer)
        }
    }
}
