/*
 * Acts as a click handler that refreshes the view model's camera and microphone permission flags
 * from the current grants, then requests the video call screen for the selected watch. The
 * permission updates are issued before the event is dispatched.
 */
package com.meldalio.tworld.connect.map

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat

internal class WatchBottomSheetContent5(
    private val mapViewModel: ConnectMapViewModel,
    private val context: Context,
    private val uiState: ConnectMapUIState,
    private val handleAction: (ConnectMapEvents) -> Unit
) : () -> Unit {
    override fun invoke() {
        // Each flag is rewritten to true or false on every call, so a permission revoked since the
        // last call is reported as false.
        if (ContextCompat.checkSelfPermission(
                context, Manifest.permission.CAMERA
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            mapViewModel.updateCameraPermission(true)
        } else {
            mapViewModel.updateCameraPermission(false)
        }
        if (ContextCompat.checkSelfPermission(
                context, Manifest.permission.RECORD_AUDIO
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            mapViewModel.updateMicPermission(true)
        } else {
            mapViewModel.updateMicPermission(false)
        }

        // If no watch is selected, nothing is dispatched, but both permission flags have still
        // been updated.
        uiState.selectedDashboardListWatch?.let {
            handleAction(ConnectMapEvents.OnVideoCallScreen(it))
        }
    }
}
