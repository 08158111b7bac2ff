/*
 * Ignores every event it gets; the auto location preview passes it as onEvent.
 */
package com.meldalio.tworld.hsi.gateway_placement_assistant.signal_directions

internal object GPASignalDirectionScreenPreviewAutoLocation1 : Function1<GPASignalDirectionEvent, Unit> {
    override fun invoke(it: GPASignalDirectionEvent) {
        return Unit
    }
}
