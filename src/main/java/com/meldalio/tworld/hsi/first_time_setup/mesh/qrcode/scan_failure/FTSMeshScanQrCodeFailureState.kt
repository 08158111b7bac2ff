/*
 * Screen state made of one flag: whether the cancel-setup dialog shows.
 */
package com.meldalio.tworld.hsi.first_time_setup.mesh.qrcode.scan_failure

data class FTSMeshScanQrCodeFailureState(
    val isCancelDialogVisible: Boolean
)
