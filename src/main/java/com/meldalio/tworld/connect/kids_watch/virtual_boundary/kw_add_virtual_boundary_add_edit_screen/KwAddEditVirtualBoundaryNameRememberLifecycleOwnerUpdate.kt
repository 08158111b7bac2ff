/*
 * Wraps the RememberLifecycleOwner composable in a function object, so it can be called as a
 * composable lambda.
 */
package com.meldalio.tworld.connect.kids_watch.virtual_boundary.kw_add_virtual_boundary_add_edit_screen

import androidx.compose.runtime.Composable

class KwAddEditVirtualBoundaryNameRememberLifecycleOwnerUpdate : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        return RememberLifecycleOwner()
    }
}
