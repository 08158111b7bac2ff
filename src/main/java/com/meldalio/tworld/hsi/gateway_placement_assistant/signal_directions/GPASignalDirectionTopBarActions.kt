/*
 * Trailing top bar action used in camera mode. It is a single IconButton that shows the camera
 * guide icon in the given colours. Its click goes to a GPASignalDirectionCameraGuideClick built
 * from the guide sheet visibility state and onEvent.
 */
package com.meldalio.tworld.hsi.gateway_placement_assistant.signal_directions

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

import com.meldalio.tworld.reusables.appearance.colors.TWColours

class GPASignalDirectionTopBarActions(
    private val isCameraViewGuideBottomSheetVisible: MutableState<Boolean>,
    private val onEvent: (GPASignalDirectionEvent) -> Unit,
    private val colors : TWColours
) {
    @Composable
    fun RowScope.GPASignalDirectionTopBarActions() {
        // Remembered so recompositions reuse one click object until the state holder or onEvent
        // changes.
        val cameraGuideClick = remember(isCameraViewGuideBottomSheetVisible, onEvent) {
            GPASignalDirectionCameraGuideClick(
                isCameraViewGuideBottomSheetVisible,
                onEvent
            )
        }
        IconButton(
            onClick = cameraGuideClick,
            content = GPASignalDirectionCameraGuideIcon(colors)
        )
    }
}
