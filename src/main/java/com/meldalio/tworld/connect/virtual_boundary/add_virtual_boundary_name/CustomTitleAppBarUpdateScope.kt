/*
 * Wraps CustomTitleAppBar in a composable lambda that captures the state, view model and literals,
 * so it can be passed around as slot content.
 */
package com.meldalio.tworld.connect.virtual_boundary.add_virtual_boundary_name

import androidx.compose.runtime.Composable

import com.meldalio.tworld.reusables.appearance.values.Literal

internal fun CustomTitleAppBarUpdateScope(uiState: AddVirtualBoundaryNameScreenState,
                                          viewModel: AddVirtualBoundaryNameViewModel,
                                          literals: Literal,
                                          ): @Composable () -> Unit {
    return { CustomTitleAppBar(uiState, viewModel, literals) }
}
