/*
 * Event handler that discards every event. FTSPreview3 passes it as onEvent.
 */
package com.meldalio.tworld.hsi.gateway_placement_assistant.manual_address

import kotlin.Unit

internal object GPAManualAddressScreenFTSPreview2 : (GPAManualAddressEvent) -> Unit {
    override fun invoke(it: GPAManualAddressEvent) {
    }
}
