/*
 * Raises only the network failure flag; ConnectingUpdate and EndCallUpdate are what clear it
 * again.
 */
package com.meldalio.tworld.connect.kids_watch.videocalling.callview

//update for handling network failure
internal object SetFlagUpdate : (VideoCallingState) -> VideoCallingState {
    override fun invoke(it: VideoCallingState): VideoCallingState =
        it.copy(networkFailure = true)
}
