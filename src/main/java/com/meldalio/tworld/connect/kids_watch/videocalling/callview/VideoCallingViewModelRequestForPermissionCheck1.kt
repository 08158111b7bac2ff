package com.meldalio.tworld.connect.kids_watch.videocalling.callview

/**
 * Each flag sets both the requested and checked fields for its permission. After this reducer,
 * each pair always matches.
 */
internal class VideoCallingViewModelRequestForPermissionCheck1(
    private val cameraCheck:Boolean,
    private val micCheck:Boolean
) : (VideoCallingState) -> VideoCallingState {
    override fun invoke(p1: VideoCallingState): VideoCallingState {
        return p1.copy(
            micPermissionAsked = micCheck,
            cameraPermissionAsked = cameraCheck,
            isMicAllowed = micCheck,
            isCameraAllowed = cameraCheck
        )
    }
}
