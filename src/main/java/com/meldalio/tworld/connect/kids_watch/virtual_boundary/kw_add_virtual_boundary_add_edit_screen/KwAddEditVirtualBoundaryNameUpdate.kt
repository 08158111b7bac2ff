/*
 * Holds a view model and a screen state, and renders KwAddEditVirtualBoundaryNameScreen with them
 * on each call. This lets the pair be passed around as one composable lambda.
 */
package com.meldalio.tworld.connect.kids_watch.virtual_boundary.kw_add_virtual_boundary_add_edit_screen

import androidx.compose.runtime.Composable

class KwAddEditVirtualBoundaryNameUpdate(
    private val viewModel: KwAddEditVirtualBoundaryNameViewModel,
    private val uiState: KwAddEditVirtualBoundaryNameScreenState
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        return KwAddEditVirtualBoundaryNameScreen(
            viewModel,
            uiState
        )
    }
}
