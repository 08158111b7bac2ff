/*
 * Wraps a CustomTitleAppBar call in an invokable object, passing on the state, view model and
 * literals fixed at construction each time it is invoked.
 */
package com.meldalio.tworld.connect.virtual_boundary.add_virtual_boundary_radius

import androidx.compose.runtime.Composable
import com.meldalio.tworld.reusables.appearance.values.Literal

internal class CustomTitleAppBarUpdate(
    private val uiState: AddVirtualBoundaryRadiusScreenState,
    private val viewModel: AddVirtualBoundaryRadiusViewModel,
    private val literals: Literal
) {
    @Composable
    operator fun invoke() {
        CustomTitleAppBar(
            uiState = uiState,
            viewModel = viewModel,
            literals = literals
        )
    }

}
