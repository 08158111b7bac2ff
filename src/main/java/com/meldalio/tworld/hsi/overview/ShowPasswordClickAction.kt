/*
 * No-argument action that forwards the show-password click event to the supplied callback.
 */
package com.meldalio.tworld.hsi.overview

class ShowPasswordClickAction(
    private val onEvent: (HSIOverviewEvent) -> Unit
): () -> Unit {

    override fun invoke() {
        onEvent(HSIOverviewEvent.OnShowPasswordClickEvent)
    }
}
