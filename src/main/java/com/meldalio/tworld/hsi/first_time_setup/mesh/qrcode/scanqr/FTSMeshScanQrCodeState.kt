/*
 * Immutable screen state holding camera-availability and cancel-dialog visibility flags.
 */
package com.meldalio.tworld.hsi.first_time_setup.mesh.qrcode.scanqr

data class FTSMeshScanQrCodeState(
    val doesRearCameraExist: Boolean = true,
    val isCancelDialogVisible: Boolean = false,
)
