/*
 * Immutable data for the restart-in-progress view: an optional timer, remaining-time text, a
 * drawable id and a poll-success flag.
 */
package com.meldalio.tworld.hsi.more.restart_gateway.inprogress

import androidx.annotation.DrawableRes

data class HSIRestartGatewayInProgressState(
    val loaderTimer: Long?,
    val remainingTime: String,
    @DrawableRes val loadingRouterIllustration: Int,
    val isPollApiSuccessFaced: Boolean
)
