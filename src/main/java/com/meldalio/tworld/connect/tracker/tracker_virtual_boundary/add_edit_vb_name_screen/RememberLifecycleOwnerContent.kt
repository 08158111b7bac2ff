/*
 * Invokes the RememberLifecycleOwner composable through a class that holds no state.
 */
package com.meldalio.tworld.connect.tracker.tracker_virtual_boundary.add_edit_vb_name_screen

import androidx.compose.runtime.Composable

class RememberLifecycleOwnerContent {
    @Composable
    operator fun invoke() {
        RememberLifecycleOwner()
    }
}
