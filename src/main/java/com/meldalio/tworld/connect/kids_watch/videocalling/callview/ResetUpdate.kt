/*
 * Switches off only the call sound toggle and keeps every other state field as it was.
 */
package com.meldalio.tworld.connect.kids_watch.videocalling.callview

//update for disabling call sound
internal object ResetUpdate : (VideoCallingState) -> VideoCallingState {
    override fun invoke(it: VideoCallingState): VideoCallingState =
        it.copy(
            enableCallSoundToggle = false,
        )
}
