/*
 * Defines the events the no-internet screen sends to its view model.
 */
package com.meldalio.tworld.launcher.nointernet

sealed class NoInternetEvent {
    data class OnManageGatewayClicked(val handleAction: Boolean) : NoInternetEvent()
    object OnTryAgainClicked : NoInternetEvent()
}
