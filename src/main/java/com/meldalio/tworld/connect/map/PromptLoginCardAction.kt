/*
 * Zero-argument click callback that sends InitiateAuthentication to the given event handler.
 */
package com.meldalio.tworld.connect.map

class PromptLoginCardAction(
    private val handleAction: (ConnectMapEvents) -> Unit
): () -> Unit {

    override fun invoke() {
        handleAction(ConnectMapEvents.InitiateAuthentication)
    }
}
