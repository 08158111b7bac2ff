/*
 * Captures a modifier and renders EmptyVirtualBoundaries with it when invoked as a composable
 * lambda.
 */
package com.meldalio.tworld.connect.tracker.tracker_virtual_boundary.list_vb_screen

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal class EmptyVirtualBoundariesComposable(private val modifier: Modifier) : @Composable
() -> Unit {
    @Composable
    override fun invoke() {
        EmptyVirtualBoundaries(modifier)
    }
}
