/*
 * Provides a click callback that does nothing, used by the preview card.
 */
package com.meldalio.tworld.hsi.reusables.gateway

internal object ConnectGatewayYellowCardPreviewLambda1 : Function0<Unit> {
    public override operator fun invoke() {
    }
}
