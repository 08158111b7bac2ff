package com.meldalio.tworld.connect.kids_watch.videocalling.callview

//Update for ask for permission
internal class AskVideoCallingPermissionUpdate(private val isAsked: Boolean) :
    (VideoCallingState) -> VideoCallingState {
    /**
     * Setting the ask flag also clears isTimerServiceFinished, which undoes SetLastFlagUpdate.
     */
    override fun invoke(it: VideoCallingState): VideoCallingState =
        it.copy(
            isAskCameraAndMicPermission = isAsked,
            isTimerServiceFinished = false
        )
}
