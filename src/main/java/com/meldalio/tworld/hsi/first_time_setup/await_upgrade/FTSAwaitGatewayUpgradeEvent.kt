/*
 * Closed set of screen events: three argument-less singleton objects plus one data class carrying
 * a Boolean, so a when over them can be exhaustive.
 */
package com.meldalio.tworld.hsi.first_time_setup.await_upgrade

sealed class FTSAwaitGatewayUpgradeEvent {
    object OnYesButtonClicked : FTSAwaitGatewayUpgradeEvent()
    object OnNoButtonClicked : FTSAwaitGatewayUpgradeEvent()
    object OnCloseButtonClicked : FTSAwaitGatewayUpgradeEvent()
    data class OnToolbarButtonAnalyticsEvent(val isForBack: Boolean) : FTSAwaitGatewayUpgradeEvent()
}
