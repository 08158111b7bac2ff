/*
 * Holds only the refresh flag, which has no default and must be passed in.
 */
package com.meldalio.tworld.hsi.standard_launch.lets_get_you_manually_reconnected

data class HSILetsGetYouManuallyReconnectedScreenState (
    val isPullToRefreshLoading: Boolean
)
