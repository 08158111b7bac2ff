/*
 * Immutable UI state that holds whether the device reports a rear camera.
 */
package com.meldalio.tworld.hsi.first_time_setup.qr_code.scan_qr_code

import androidx.compose.runtime.Stable

@Stable
data class FTSScanQRCodeScreenState(val doesRearCameraExist: Boolean)
