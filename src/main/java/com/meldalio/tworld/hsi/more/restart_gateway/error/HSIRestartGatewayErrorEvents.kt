/*
 * The two taps the restart gateway error screen reports through onEvent.
 */
package com.meldalio.tworld.hsi.more.restart_gateway.error

sealed class HSIRestartGatewayErrorEvents {
    object OnClickTryAgain : HSIRestartGatewayErrorEvents()
    object OnClickCancel : HSIRestartGatewayErrorEvents()
}
