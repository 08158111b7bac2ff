/*
 * A shared no-op click handler; the sample card passes it as onTroubleShootClick.
 */
package com.meldalio.tworld.hsi.reusables.gateway

internal val ConnectGatewayRedCardPreviewClick: () -> Unit = { }
