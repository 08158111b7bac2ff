/*
 * Reducer that records the results of a permission check. Each flag sets both the asked field and
 * the allowed field, so micCheck = false gives micPermissionAsked = false and isMicAllowed =
 * false.
 */
package com.meldalio.tworld.connect.kids_watch.videocalling.callview

internal class VideoCallingViewModelRequestForPermissionCheck1(
    private val cameraCheck:Boolean,
    private val micCheck:Boolean
) : (VideoCallingState) -> VideoCallingState {
    override fun invoke(state: VideoCallingState): VideoCallingState {
        return state.copy(
            micPermissionAsked = micCheck,
            cameraPermissionAsked = cameraCheck,
            isMicAllowed = micCheck,
            isCameraAllowed = cameraCheck
        )
    }
}
