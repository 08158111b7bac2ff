/*
 * Immutable screen state. Its defaults are empty text, a disabled next button and a 0 illustration
 * resource.
 */
package com.meldalio.tworld.hsi.first_time_setup.await_restart

import androidx.annotation.DrawableRes

data class FTSAwaitGatewayRestartScreenState(
    val remainingTime: String = "",
    val isNextButtonEnabled: Boolean = false,
    val timeStringValue: String = "",
    @DrawableRes val illustrationToShow: Int = 0
)
