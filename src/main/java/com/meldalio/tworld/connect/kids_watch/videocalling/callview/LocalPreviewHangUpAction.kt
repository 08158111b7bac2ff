/*
 * Picks the hang-up path: after a call failure it closes and goes back, otherwise it declines the
 * call.
 */
package com.meldalio.tworld.connect.kids_watch.videocalling.callview

data class LocalPreviewHangUpAction(val isCallFailure :Boolean,val onCloseAndBack: () -> Unit,val onDeclineCall: () -> Unit) {
    operator fun invoke() {
        if (isCallFailure) {
            onCloseAndBack.invoke()
        } else {
            onDeclineCall.invoke()
        }
    }
}
