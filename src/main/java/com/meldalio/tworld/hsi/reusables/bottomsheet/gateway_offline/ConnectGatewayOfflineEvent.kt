/*
 * Closed set of user actions from the gateway-offline troubleshooting sheets: for each of four
 * steps, a primary button tap and a cross (dismiss) tap, all handled by the view model's onEvent.
 */
package com.meldalio.tworld.hsi.reusables.bottomsheet.gateway_offline

sealed class ConnectGatewayOfflineEvent {

    object OnContactCareClicked : ConnectGatewayOfflineEvent()

    object OnContactCareCrossButtonClicked : ConnectGatewayOfflineEvent()

    object OnMyGatewayCrossButtonClicked : ConnectGatewayOfflineEvent()

    object OnMyGatewayIsOnClicked : ConnectGatewayOfflineEvent()

    object OnStillNotWorkingClicked : ConnectGatewayOfflineEvent()

    object OnStillNotWorkingCrossButtonClicked : ConnectGatewayOfflineEvent()

    object OnThatDidNotWorkClicked : ConnectGatewayOfflineEvent()

    object OnThatDidNotWorkCrossButtonClicked : ConnectGatewayOfflineEvent()

}
