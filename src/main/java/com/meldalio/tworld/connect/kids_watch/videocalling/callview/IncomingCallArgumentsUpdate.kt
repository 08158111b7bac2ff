package com.meldalio.tworld.connect.kids_watch.videocalling.callview

//update for incoming call State
internal class IncomingCallArgumentsUpdate(private val viewModel: VideoCallingViewModel) :
    (VideoCallingState) -> VideoCallingState {
    /**
     * Caller details come from the view model when this update runs, not when it is constructed.
     */
    override fun invoke(state: VideoCallingState): VideoCallingState {
        return state.copy(
            thingName = viewModel.selectedThingName,
            thingAvatarURL = viewModel.selectedThingImage,
            userAvatarURL = viewModel.userAvatarUrl,
            isFromTopBarNotification = viewModel.isFromTopBarNotification,
            isFromLockScreenNotification = viewModel.isFromLockScreenNotification
        )
    }
}
