/*
 * Wraps BoundaryNameRadioGroup in an invokable object: the constructor fixes the selected item,
 * literals and selection callback, and invoke renders the group with them inside a composition.
 */
package com.meldalio.tworld.connect.tracker.tracker_virtual_boundary.add_edit_vb_name_screen

import androidx.compose.runtime.Composable
import com.meldalio.tworld.reusables.appearance.values.Literal

class BoundaryNameRadioGroupContent(
    val selectedItem: String,
    val literals: Literal,
    val onNameSelected: (String) -> Unit,
) {
    @Composable
    operator fun invoke() {

        BoundaryNameRadioGroup(
            selectedItem = selectedItem,
            literals = literals,
            onNameSelected = onNameSelected,
        )
    }
}
