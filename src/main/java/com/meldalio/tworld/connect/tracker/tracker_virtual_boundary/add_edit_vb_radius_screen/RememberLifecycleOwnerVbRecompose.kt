/*
 * Wraps RememberLifecycleOwnerVB in a class so that it can be invoked as a composable.
 */
package com.meldalio.tworld.connect.tracker.tracker_virtual_boundary.add_edit_vb_radius_screen

import androidx.compose.runtime.Composable

internal class RememberLifecycleOwnerVbRecompose {

    @Composable
    operator fun invoke() {
        RememberLifecycleOwnerVB()
    }
}
