/*
 * Wraps an auth callback so each invoke simply forwards to it.
 */
package com.meldalio.tworld.inappmessages.ui

class MessageScreenViewAuthCallback4(
    private val onAuthCallBack: () -> Unit
): () -> Unit {
     override  fun invoke() {
        onAuthCallBack()
    }

}
