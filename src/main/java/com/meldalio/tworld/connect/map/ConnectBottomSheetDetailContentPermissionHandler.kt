package com.meldalio.tworld.connect.map

import android.Manifest
import com.meldalio.tworld.twcore.permission.PermissionResult

/**
 * Handler for the permission processing.
 * * Dispatch all the necessary tracker if needed.
 * * Start the Video Call once if no permission was denied.
 * * Show the permission dialog if any permission was denied.
 */
private class ConnectBottomSheetDetailContentPermissionHandler(
    private val requiredPermissions: List<String>,
    private val viewModel: ConnectMapViewModel?,
    private val handleAction: (ConnectMapEvents) -> Unit,
    private val uiState: ConnectMapUIState
) : (List<PermissionResult>) -> Unit {
    /**
     * Camera and microphone request events are tracked for each required permission before any
     * result is examined, so they fire even when the result list is empty.
     */
    override fun invoke(permissionResultList: List<PermissionResult>) {
        requiredPermissions.forEach { permission ->
            if (permission == Manifest.permission.CAMERA) {
                // dispatching an analytic tracker event
                viewModel?.trackAnalyticsEvent(
                    "Video Calling",
                    "Camera Access Request",
                    "Popup",
                    "Camera Access Request",
                    "Connect",
                    "Camera Access Request",
                    subSection = "Kids",
                    eventVersion = 2,
                    modalLoad = "1",
                    modalName = "TLife Camera"
                )
            } else if (permission == Manifest.permission.RECORD_AUDIO) {
                viewModel?.trackAnalyticsEvent(
                    "Video Calling",
                    "Microphone Access Request",
                    "Popup",
                    "Microphone Access Request",
                    "Connect",
                    "Microphone Access Request",
                    subSection = "Kids",
                    eventVersion = 2,
                    modalLoad = "1",
                    modalName = "TLife Microphone Access Request"
                )
            }
        }
        // Despite the name, this is a count of denials. Blocked and Rationale results both add
        // one.
        var isAnyDenied = 0
        // Allowed results are only logged here; the call starts once after the loop.
        permissionResultList.forEach { permResult ->
            if (permResult is PermissionResult.Allowed) {
                // dispatching an analytic event for accepted state
                if (permResult.permission == Manifest.permission.CAMERA) {
                    viewModel?.onEvent(
                        ConnectMapEvents.LogPermAllowedAnalyticsEvent(
                            isCamAllowd = true,
                            isMicAllowd = false
                        )
                    )
                }
                if (permResult.permission == Manifest.permission.RECORD_AUDIO) {
                    viewModel?.onEvent(
                        ConnectMapEvents.LogPermAllowedAnalyticsEvent(
                            isCamAllowd = false,
                            isMicAllowd = true
                        )
                    )
                }
            } else if (permResult is PermissionResult.Blocked) {
                // count denied permission
                isAnyDenied++
            } else if (permResult is PermissionResult.Rationale) {
                // count denied
                isAnyDenied++

                // dispatching an analytic event for denied state
                if (permResult.permission == Manifest.permission.CAMERA) {
                    // Only Rationale results log a denied event; Blocked results are counted but
                    // never logged.
                    viewModel?.onEvent(
                        ConnectMapEvents.LogPermDeniedAnalyticsEvent(
                            isCamDenied = true,
                            isMicDenied = false
                        )
                    )
                }
                if (permResult.permission == Manifest.permission.RECORD_AUDIO) {
                    viewModel?.onEvent(
                        ConnectMapEvents.LogPermDeniedAnalyticsEvent(
                            isCamDenied = false,
                            isMicDenied = true
                        )
                    )
                }
            }
        }
        // Any denial shows the dialog. For example, camera Rationale plus audio Blocked gives 2
        // and a single denial gives 1; both show the dialog. An empty result list gives 0 and
        // starts the call.
        if (isAnyDenied > 0) {
            // if permission requirement not met then show permission ask dialog
            viewModel?.askVideoCallingPermission(false)
            // This dispatch does not depend on viewModel, so the dialog is requested even when
            // viewModel is null.
            handleAction(ConnectMapEvents.VideoCallingPermissionDialog(showRationale = true))
        } else {
            // start launching the call
            uiState.selectedDashboardListWatch?.let { viewModel?.initiateVideoCall(it) }
        }
    }
}
