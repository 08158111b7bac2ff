/*
 * Immutable screen state holding one drawable resource ID for the illustration.
 */
package com.meldalio.tworld.hsi.first_time_setup.await_upgrade

import androidx.annotation.DrawableRes

internal data class FTSAwaitGatewayUpgradeScreenState(
    @DrawableRes val illustrationToShow: Int,
)
