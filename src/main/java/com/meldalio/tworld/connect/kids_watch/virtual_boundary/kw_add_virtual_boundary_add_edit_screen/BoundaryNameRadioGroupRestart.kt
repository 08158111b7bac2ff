/*
 * Wraps a call to BoundaryNameRadioGroup in an object that fits the @Composable () -> Unit type.
 * The selected item, literals and name callback are fixed when the object is built and passed
 * through unchanged each time it is invoked.
 */
package com.meldalio.tworld.connect.kids_watch.virtual_boundary.kw_add_virtual_boundary_add_edit_screen

import androidx.compose.runtime.Composable

import com.meldalio.tworld.reusables.appearance.values.Literal

private class BoundaryNameRadioGroupRestart(
    private val selectedItem: String,
    private val literals: Literal,
    private val onNameSelected: (String) -> Unit
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        BoundaryNameRadioGroup(
            selectedItem = selectedItem,
            literals = literals,
            onNameSelected = onNameSelected
        )
    }
}
