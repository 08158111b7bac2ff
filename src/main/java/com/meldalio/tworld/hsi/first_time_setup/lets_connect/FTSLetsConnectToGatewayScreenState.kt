/*
 * Screen state with one drawable resource id, defaulting to 0.
 */
package com.meldalio.tworld.hsi.first_time_setup.lets_connect

import androidx.annotation.DrawableRes

data class FTSLetsConnectToGatewayScreenState(
    @DrawableRes val illustrationToShow: Int = 0
)
