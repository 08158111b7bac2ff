/*
 * Click handler object whose invocation does nothing, used by the card preview.
 */
package com.meldalio.tworld.hsi.reusables.gateway

internal object ConnectGatewayUnknownOrErrorCardPreviewOnClick: () -> Unit {
    override fun invoke() {
        // No-op for preview
    }
}
