/*
 * No-argument action that sends the troubleshoot-clicked event to the supplied callback.
 */
package com.meldalio.tworld.hsi.overview

class TroubleshootClickAction(
    private val onEvent: (HSIOverviewEvent) -> Unit
): () -> Unit {

    override fun invoke() {
        onEvent(HSIOverviewEvent.OnTroubleshootClicked)
    }
}
