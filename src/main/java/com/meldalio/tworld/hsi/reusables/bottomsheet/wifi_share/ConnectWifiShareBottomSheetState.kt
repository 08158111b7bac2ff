/*
 * UI state of the sheet; bitmap stays null until QR generation succeeds, and is reset to null on
 * failure.
 */
package com.meldalio.tworld.hsi.reusables.bottomsheet.wifi_share

import androidx.compose.ui.graphics.ImageBitmap

data class ConnectWifiShareBottomSheetState(
    val isQRError: Boolean,
    val isLoading: Boolean,
    val bitmap: ImageBitmap?,
    val passwordVisible: Boolean,
)
