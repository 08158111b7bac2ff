/*
 * Composes the rename section of a mesh detail list as a large spacer, a rename-access-point card,
 * then a small spacer.
 */
package com.meldalio.tworld.hsi.devices.mesh_details

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.meldalio.tworld.reusables.appearance.values.LocalTWValues

internal class MeshDetailRenameItem(
    private val onEvent: (HSIMeshDetailEvent) -> Unit
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        Spacer(
            modifier = Modifier.size(LocalTWValues.current.paddings.large)
        )
        // Whatever the card emits, the argument is ignored and OnRenameAccessPointClick is sent
        // instead.
        HSIRenameAccessPointCard(onEvent = {
            onEvent(HSIMeshDetailEvent.OnRenameAccessPointClick)
        })
        Spacer(
            modifier = Modifier.size(
                LocalTWValues.current.paddings.small
            )
        )
    }
}
