/*
 * Declares singleton event objects for the back and launch-app clicks.
 */
package com.meldalio.tworld.hsi.askey

sealed class HSIUnsupportedAskeyGatewayEvent {
    object OnBackClicked : HSIUnsupportedAskeyGatewayEvent()
    object OnLaunchTMobileInternetClicked : HSIUnsupportedAskeyGatewayEvent()
}
