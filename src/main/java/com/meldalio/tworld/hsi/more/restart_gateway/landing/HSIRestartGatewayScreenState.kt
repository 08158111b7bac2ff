/*
 * Immutable state for the landing screen, which by default is not loading and has illustration id
 * 0.
 */
package com.meldalio.tworld.hsi.more.restart_gateway.landing

import androidx.annotation.DrawableRes

data class HSIRestartGatewayScreenState(
    val isLoading: Boolean = false,
    @DrawableRes val restartGatewayBulbIllustration: Int = 0
)
