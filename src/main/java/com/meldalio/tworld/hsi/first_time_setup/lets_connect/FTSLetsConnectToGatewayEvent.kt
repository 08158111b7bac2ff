/*
 * Events the screen emits: the primary button press, or an analytics callback with a flag.
 */
package com.meldalio.tworld.hsi.first_time_setup.lets_connect

sealed class FTSLetsConnectToGatewayEvent {
    object OnFoundItClicked : FTSLetsConnectToGatewayEvent()
    data class OnAnalyticsEventIconClicked(val isForBack: Boolean) : FTSLetsConnectToGatewayEvent()
}
