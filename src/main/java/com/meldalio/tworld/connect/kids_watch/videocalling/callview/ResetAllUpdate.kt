package com.meldalio.tworld.connect.kids_watch.videocalling.callview

//update for resetting permission request and timer flags
internal object ResetAllUpdate : (VideoCallingState) -> VideoCallingState {
    /**
     * Same result as AskVideoCallingPermissionUpdate(false): both the permission ask and timer
     * finished flags become false.
     */
    override fun invoke(it: VideoCallingState): VideoCallingState =
        it.copy(
            isAskCameraAndMicPermission = false,
            isTimerServiceFinished = false
        )
}
