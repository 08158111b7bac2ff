package com.meldalio.tworld.hsi.devices.gateway_details

/** No-op stub for unused onDecreaseMeshCount callback. */
internal object GatewayDetailDecreaseMeshCountNoOp : () -> Unit {
    /**
     * Does nothing, so mesh counts are never decremented from this screen.
     */
    override fun invoke() {}
}
