package com.meldalio.tworld.hsi.devices.gateway_details

/** Ignore stub for unused onIgnoreClick callback. */
internal object GatewayDetailIgnoreClickNoOp : (Pair<String, String>) -> Unit {
    /**
     * The pair argument is ignored, so ignore clicks have no effect here.
     */
    override fun invoke(it: Pair<String, String>) {}
}
