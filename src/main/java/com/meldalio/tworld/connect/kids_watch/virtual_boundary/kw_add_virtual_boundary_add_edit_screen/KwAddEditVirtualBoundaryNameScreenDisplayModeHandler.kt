/*
 * A (DisplayMode) -> Unit callback whose body is empty: it reads no state and calls nothing.
 */
package com.meldalio.tworld.connect.kids_watch.virtual_boundary.kw_add_virtual_boundary_add_edit_screen

import androidx.compose.material3.DisplayMode

// Display mode changes (picker/input) are ignored
internal class KwAddEditVirtualBoundaryNameScreenDisplayModeHandler : (DisplayMode) -> Unit {
    override fun invoke(displayMode: DisplayMode) {
    }
}
