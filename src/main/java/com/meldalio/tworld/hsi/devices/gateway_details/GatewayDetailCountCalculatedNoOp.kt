package com.meldalio.tworld.hsi.devices.gateway_details

/** No-op stub for unused onCountCalculated callback. */
internal object GatewayDetailCountCalculatedNoOp : () -> Unit {
    /**
     * Discards count-calculated notifications; calling it has no side effects at all.
     */
    override fun invoke() {}
}
