/*
 * No-argument action that sends the user-lands-on-BS event to the supplied callback.
 */
package com.meldalio.tworld.hsi.overview

class UserLandsOnBsAction(
    private val onEvent: (HSIOverviewEvent) -> Unit
): () -> Unit {

    override fun invoke() {
        onEvent(HSIOverviewEvent.OnUserLandsOnBSEvent)
    }
}
