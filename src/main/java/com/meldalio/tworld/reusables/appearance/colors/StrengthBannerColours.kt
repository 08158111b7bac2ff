package com.meldalio.tworld.reusables.appearance.colors

import androidx.compose.ui.graphics.Color

/**
 * Icon colours of the signal strength banners by state; each background is its icon colour at a
 * low alpha. TWColours builds it from its hsiStrength set.
 */
data class StrengthBannerColours(
    val goodIcon: Color,
    val poorIcon: Color,
    val adminPasswordIcon: Color,
    val offlineIcon: Color,
) {
    val unknownIcon: Color get() = offlineIcon
    val gatewayDisconnectedIcon: Color get() = offlineIcon
    val goodBackground: Color get() = goodIcon.copy(alpha = BACKGROUND_ALPHA)
    val poorBackground: Color get() = poorIcon.copy(alpha = BACKGROUND_ALPHA)
    val adminPasswordBackground: Color get() = adminPasswordIcon.copy(alpha = BACKGROUND_ALPHA)
    val offlineBackground: Color get() = offlineIcon.copy(alpha = BACKGROUND_ALPHA)
    val unknownBackground: Color get() = offlineBackground
    val gatewayDisconnectedBackground: Color get() = offlineBackground

    private companion object {
        const val BACKGROUND_ALPHA = 0.12f
    }
}
