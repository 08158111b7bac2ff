/*
 * Ends the call under activeCallId, which onEventJob2 sets; does nothing when it is null.
 */
package com.meldalio.tworld.connect.kids_watch.videocalling.callview

internal suspend fun VideoCallingViewModel.onEventJob1(){
    activeCallId?.let { endCall(it) }
}
