/*
 * A single one-off effect that asks the screen to check camera permission.
 */
package com.meldalio.tworld.hsi.first_time_setup.qr_code.scan_qr_code

sealed class FTSScanQRCodeSideEffects {
    class CheckForCameraPermission: FTSScanQRCodeSideEffects()
}
