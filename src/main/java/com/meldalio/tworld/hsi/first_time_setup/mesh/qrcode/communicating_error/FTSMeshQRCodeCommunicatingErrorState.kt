/*
 * Screen state: one flag telling whether the cancel confirmation dialog is shown.
 */
package com.meldalio.tworld.hsi.first_time_setup.mesh.qrcode.communicating_error

data class FTSMeshQRCodeCommunicatingErrorState(
    val isCancelDialogVisible: Boolean
)
