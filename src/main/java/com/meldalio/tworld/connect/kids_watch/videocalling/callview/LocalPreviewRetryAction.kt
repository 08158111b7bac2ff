/*
 * Wraps a retry callback; invoking the object simply runs it.
 */
package com.meldalio.tworld.connect.kids_watch.videocalling.callview

data class LocalPreviewRetryAction(val onRetryCall: () -> Unit) {
    operator fun invoke() {
        onRetryCall.invoke()
    }
}
