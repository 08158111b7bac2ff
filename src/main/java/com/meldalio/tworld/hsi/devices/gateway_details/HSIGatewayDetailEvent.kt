package com.meldalio.tworld.hsi.devices.gateway_details

import com.meldalio.tworld.routersdkinterface.domain.model.Device

/**
 * Events raised by the gateway detail screen.
 */
sealed class HSIGatewayDetailEvent {
    /**
     * Being sealed, a when over these events can be exhaustive; parameterless events are
     * singletons, matched by identity.
     */
    object OnTryAgainClick : HSIGatewayDetailEvent()
    data class OnDeviceClicked(val device: Device) : HSIGatewayDetailEvent()
    object OnTroubleshootGatewayClick : HSIGatewayDetailEvent()
    object OnRestartGatewayClick : HSIGatewayDetailEvent()
    /**
     * Carries how many devices were loaded.
     */
    data class OnDevicesLoadedAnalytics(val count: Int) : HSIGatewayDetailEvent()
    object OpenGPA : HSIGatewayDetailEvent()

    /**
     * Event type to dismiss the poor connection bottom sheet
     */
    object DismissPoorConnectionBS : HSIGatewayDetailEvent()

    /**
     * Event type to dismiss the offline bottom sheet
     */
    object DismissOfflineBS : HSIGatewayDetailEvent()
}
