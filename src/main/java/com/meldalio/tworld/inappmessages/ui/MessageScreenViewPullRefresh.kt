/*
 * Pull-to-refresh handler that forwards each invocation to the supplied message loader.
 */
package com.meldalio.tworld.inappmessages.ui

class MessageScreenViewPullRefresh(
    private val onLoadMessages: () -> Unit
): () -> Unit {
     override fun invoke() {
        onLoadMessages()
    }

}
