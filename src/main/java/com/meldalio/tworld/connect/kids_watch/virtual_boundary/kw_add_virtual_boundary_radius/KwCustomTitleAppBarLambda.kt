/*
 * Bundles the screen's state, view model and literals into an object that can be invoked with no
 * arguments, and calling it hands all three to KWCustomTitleAppBar.
 */
package com.meldalio.tworld.connect.kids_watch.virtual_boundary.kw_add_virtual_boundary_radius

import androidx.compose.runtime.Composable
import com.meldalio.tworld.reusables.appearance.values.Literal

internal class KwCustomTitleAppBarLambda(
    private val uiState: KwAddVirtualBoundaryRadiusScreenState,
    private val viewModel: KwAddVirtualBoundaryRadiusViewModel,
    private val literals: Literal

) {

    @Composable
    operator fun invoke() {
       KWCustomTitleAppBar(uiState, viewModel, literals)
    }
}
