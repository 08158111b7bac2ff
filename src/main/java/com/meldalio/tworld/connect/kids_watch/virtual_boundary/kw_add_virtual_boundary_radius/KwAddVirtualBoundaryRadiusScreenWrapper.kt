/*
 * Wraps kwAddVirtualBoundaryRadiusScreen in an invokable object that stores the view model, the
 * screen state and the nullable argument bundle, and passes them straight through.
 */
package com.meldalio.tworld.connect.kids_watch.virtual_boundary.kw_add_virtual_boundary_radius

import android.os.Bundle
import androidx.compose.runtime.Composable

class KwAddVirtualBoundaryRadiusScreenWrapper(private val viewModel: KwAddVirtualBoundaryRadiusViewModel,
                                              private val uiState:KwAddVirtualBoundaryRadiusScreenState,
                                              private val args: Bundle?) {
    @Composable
    operator fun invoke() {
        kwAddVirtualBoundaryRadiusScreen(viewModel,uiState,args)
    }

}
