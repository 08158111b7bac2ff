/*
 * Wraps the mesh detail card as lazy-list item content, so a list can show it for the given screen
 * state.
 */
package com.meldalio.tworld.hsi.devices.mesh_details

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

internal class MeshDetailCardItem(private val state: HSIMeshDetailScreenState) : @Composable LazyItemScope.() -> Unit {
    @Composable
    override fun LazyItemScope.invoke() {
        HSIMeshDetailCard(
            state = state,
        )
    }
}
