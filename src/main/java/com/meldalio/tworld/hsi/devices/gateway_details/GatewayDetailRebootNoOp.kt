package com.meldalio.tworld.hsi.devices.gateway_details

/** Ignore stub for unused onReboot callback. */
internal object GatewayDetailRebootNoOp : (Pair<String, String>) -> Unit {
    /**
     * The pair argument is dropped, so no reboot is triggered from here.
     */
    override fun invoke(it: Pair<String, String>) {}
}
