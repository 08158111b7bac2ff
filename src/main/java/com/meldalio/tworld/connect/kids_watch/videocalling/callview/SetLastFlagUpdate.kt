/*
 * Marks the timer service as finished and drops the pending camera and mic permission request in a
 * single copy.
 */
package com.meldalio.tworld.connect.kids_watch.videocalling.callview

//update for finished timer service
internal object SetLastFlagUpdate : (VideoCallingState) -> VideoCallingState {
    override fun invoke(it: VideoCallingState): VideoCallingState =
        it.copy(
            isAskCameraAndMicPermission = false,
            isTimerServiceFinished = true
        )
}
