/*
 * Lets RememberLifecycleOwner be invoked as a no-argument composable object; invoke only calls it.
 */
package com.meldalio.tworld.connect.virtual_boundary.add_virtual_boundary_name

import androidx.compose.runtime.Composable

internal class RememberLifecycleOwnerRestart {
    @Composable
    operator fun invoke() {
        RememberLifecycleOwner()
    }
}
