/*
 * Composable wrapper that only calls RememberLifecycleOwner and adds nothing.
 */
package com.meldalio.tworld.connect.virtual_boundary.add_virtual_boundary_radius

import androidx.compose.runtime.Composable

@Composable
internal fun RememberLifecycleOwnerLambda() {
    RememberLifecycleOwner()
}
