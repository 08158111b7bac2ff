/*
 * Defines the closed set of top-bar actions the view model handles; only gateway selection carries
 * data, the chosen router's unique id.
 */
package com.meldalio.tworld.hsi.landing.top_bar

sealed class HSILandingTopAppBarEvent {
    object OnAddNewGatewayClicked : HSILandingTopAppBarEvent()
    object OnSwitchGatewayVisible : HSILandingTopAppBarEvent()
    object OnSwitchGatewayClosed : HSILandingTopAppBarEvent()
    data class OnGatewaySelectedFromSwitcher(val routerUniqueId: String) : HSILandingTopAppBarEvent()
}
