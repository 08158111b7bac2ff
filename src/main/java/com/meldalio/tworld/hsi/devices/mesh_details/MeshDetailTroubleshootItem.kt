/*
 * Composes the troubleshoot section of a mesh detail list: a troubleshoot-access-point entry
 * followed by a large spacer.
 */
package com.meldalio.tworld.hsi.devices.mesh_details

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.meldalio.tworld.reusables.appearance.values.LocalTWValues

internal class MeshDetailTroubleshootItem(
    private val onEvent: (HSIMeshDetailEvent) -> Unit
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // The trailing lambda sends OnTroubleshootAccessPointClick through onEvent with no
        // payload.
        HSITroubleshootAccessPoint {
            onEvent(HSIMeshDetailEvent.OnTroubleshootAccessPointClick)
        }
        Spacer(
            modifier = Modifier.size(LocalTWValues.current.paddings.large)
        )
    }
}
