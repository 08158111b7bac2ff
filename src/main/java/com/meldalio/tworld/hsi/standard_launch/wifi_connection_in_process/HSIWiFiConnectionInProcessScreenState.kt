/*
 * Holds the raw resource id of the animation shown while connecting.
 */
package com.meldalio.tworld.hsi.standard_launch.wifi_connection_in_process

import androidx.annotation.RawRes

data class HSIWiFiConnectionInProcessScreenState(
    @RawRes val illustrationToShow: Int = R.raw.mobile_device_identification_nudge,
)
