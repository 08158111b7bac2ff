/*
 * Sets whether video calling permission has been asked, taking the value from the event's enabled
 * field.
 */
package com.meldalio.tworld.connect.kids_watch.videocalling.callview

//permission request state
internal class PermissionRequestUpdate(private val event: VideoCallingEvent) :
    (VideoCallingState) -> VideoCallingState {
    /**
     * Only an AskVideoCallingPermission event works here; any other event fails the cast.
     */
    override fun invoke(state: VideoCallingState): VideoCallingState =
        state.copy(
            videoCallingPermissionAsked = (event as VideoCallingEvent.AskVideoCallingPermission).enabled
        )
}
