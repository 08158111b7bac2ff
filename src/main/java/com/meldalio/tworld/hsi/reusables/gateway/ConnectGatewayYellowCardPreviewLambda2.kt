/*
 * Provides an event handler that ignores every ConnectGatewayCardEvent it receives, for preview
 * cards.
 */
package com.meldalio.tworld.hsi.reusables.gateway

import com.meldalio.tworld.hsiinterface.reusables.models.ConnectGatewayCardEvent

internal object ConnectGatewayYellowCardPreviewLambda2 : Function1<ConnectGatewayCardEvent, Unit> {
    public override operator fun invoke(it: ConnectGatewayCardEvent) {
    }
}
