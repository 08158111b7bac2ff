/*
 * Wraps the map composable as a size callback. It stores the density, scope, launcher and state,
 * and on each call renders MapUI with the given width converted to dp.
 */
package com.meldalio.tworld.connect.map

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.activity.result.IntentSenderRequest
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.unit.Density
import kotlinx.coroutines.CoroutineScope

class ConnectMainScreen6(
    private val localDensity: Density,
    private val viewModel: ConnectMapViewModel,
    private val coroutineScope: CoroutineScope,
    private val locationRequestLauncher: ManagedActivityResultLauncher<IntentSenderRequest, ActivityResult>,
    private val uiState: State<ConnectMapUIState>

) {
    @Composable
    operator fun invoke(size: Size) {
        // The width is truncated to whole pixels before it is converted. For example, 1080.6 px at
        // density 2.625 becomes 1080 px, then 411.43 dp, and the bare float 411.43 is passed on.
        MapUI(
            uiState.value, viewModel, coroutineScope,
            with(localDensity) { size.width.toInt().toDp() }.value,
            locationRequestLauncher
        )
    }
}
