package com.meldalio.tworld.connect.kids_watch.videocalling.callview

//Update for ask for permission
internal class AskVideoCallingPermissionUpdate(private val isAsked: Boolean) :
    (VideoCallingState) -> VideoCallingState {
    /**
     * Sets or clears the flag that asks for the camera and mic permissions.
     */
    override fun invoke(state: VideoCallingState): VideoCallingState =
        state.copy(
            videoCallingPermissionAsked = isAsked
        )
}
