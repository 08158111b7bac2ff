/*
 * Holds a loading flag for this screen, false by default.
 */
package com.meldalio.tworld.hsi.first_time_setup.mesh.qrcode.capture_qr_code

data class FTSMeshCaptureQRCodeState(
    val isLoading: Boolean = false
)
