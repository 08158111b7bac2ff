/*
 * Discards each event it is handed, giving a callback that does nothing when invoked.
 */
package com.meldalio.tworld.hsi.gateway_placement_assistant.signal_directions

internal object GPASignalDirectionScreenPreviewManualLocation1 : Function1<GPASignalDirectionEvent, Unit> {
    override fun invoke(it: GPASignalDirectionEvent) {
        return Unit
    }
}
