/*
 * Click handler for the mode toggle that makes entering camera mode depend on the camera
 * permission. Leaving camera mode always sends OnModeToggled. Entering it sends the event only
 * when CAMERA is already granted, and otherwise sets askCameraPermission.
 */
package com.meldalio.tworld.hsi.gateway_placement_assistant.signal_directions

import android.Manifest.permission.CAMERA
import android.content.Context
import android.content.pm.PackageManager.PERMISSION_GRANTED

import androidx.compose.runtime.MutableState
import androidx.core.content.ContextCompat

internal class GPASignalDirectionModeToggleClick(
    private val state: GPASignalDirectionScreenState,
    private val context: Context,
    private val onEvent: (GPASignalDirectionEvent) -> Unit,
    private val askCameraPermission: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        // Switching into camera mode needs the camera permission first
        if (!state.isCameraModeSelected) {
            if (ContextCompat.checkSelfPermission(context, CAMERA) == PERMISSION_GRANTED) {
                onEvent(GPASignalDirectionEvent.OnModeToggled)
            } else {
                // No toggle event is sent on this path, so the mode stays unchanged.
                askCameraPermission.value = true
            }
        } else {
            onEvent(GPASignalDirectionEvent.OnModeToggled)
        }
    }
}
