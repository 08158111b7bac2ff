/*
 * Wraps a hang-up callback; invoking the object simply runs it.
 */
package com.meldalio.tworld.connect.kids_watch.videocalling.callview

data class HeaderHangUpAction(val onHangUp: () -> Unit) {
    operator fun invoke() {
        onHangUp.invoke()
    }
}
