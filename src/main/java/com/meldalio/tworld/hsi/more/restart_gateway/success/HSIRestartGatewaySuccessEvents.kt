/*
 * Defines the single user action the success screen can report.
 */
package com.meldalio.tworld.hsi.more.restart_gateway.success

sealed class HSIRestartGatewaySuccessEvents {
    object OnDoneClick : HSIRestartGatewaySuccessEvents()
}
