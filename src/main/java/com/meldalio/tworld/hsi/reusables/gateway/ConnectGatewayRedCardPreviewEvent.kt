/*
 * A no-op handler that ignores every ConnectGatewayCardEvent; the sample card uses it.
 */
package com.meldalio.tworld.hsi.reusables.gateway

import com.meldalio.tworld.hsiinterface.reusables.models.ConnectGatewayCardEvent

internal val ConnectGatewayRedCardPreviewEvent: (ConnectGatewayCardEvent) -> Unit = { }
