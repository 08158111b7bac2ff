/*
 * Wraps a call to CustomTitleAppBar in a composable function object that holds the state, view
 * model and literals it was given.
 */
package com.meldalio.tworld.connect.kids_watch.virtual_boundary.kw_add_virtual_boundary_add_edit_screen

import androidx.compose.runtime.Composable
import com.meldalio.tworld.reusables.appearance.values.Literal

private class CustomTitleAppBarUpdateScope(
    private val uiState: KwAddEditVirtualBoundaryNameScreenState,
    private val viewModel: KwAddEditVirtualBoundaryNameViewModel?,
    private val literals: Literal
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // Each call passes the values fixed when this object was constructed.
        CustomTitleAppBar(
            uiState = uiState,
            viewModel = viewModel,
            literals = literals
        )
    }
}
