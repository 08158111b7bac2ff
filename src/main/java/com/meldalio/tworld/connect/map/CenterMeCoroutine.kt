/*
 * Adapts centerMe into a suspending function object that holds the UI state and camera state until
 * a coroutine runs it.
 */
package com.meldalio.tworld.connect.map

import com.google.maps.android.compose.CameraPositionState
import kotlinx.coroutines.CoroutineScope

class CenterMeCoroutine(
    private val uiState: ConnectMapUIState,
    private val cameraPositionState: CameraPositionState
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(coroutineScope: CoroutineScope) {
        centerMe(uiState, coroutineScope, cameraPositionState)
    }

}
