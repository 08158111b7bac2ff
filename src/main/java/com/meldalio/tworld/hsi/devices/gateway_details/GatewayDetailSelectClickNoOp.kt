package com.meldalio.tworld.hsi.devices.gateway_details

/** No-op stub for unused onGatewaySelectClick callback. */
internal object GatewayDetailSelectClickNoOp : () -> Unit {
    /**
     * Empty body; one shared instance keeps this callback equal across recompositions.
     */
    override fun invoke() {}
}
