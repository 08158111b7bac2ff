package com.meldalio.tworld.connect.kids_watch.videocalling.callview

//update for incoming call State
internal class IncomingCallArgumentsUpdate(private val viewModel: VideoCallingViewModel) :
    (VideoCallingState) -> VideoCallingState {
    /**
     * Caller details and call type come from the view model when this update runs, not when it is
     * constructed.
     */
    override fun invoke(it: VideoCallingState): VideoCallingState {
        val isVideoCall = viewModel.isVideoCall
        val isAudioCall = viewModel.isAudioCall
        return it.copy(
            callerName = viewModel.callerName,
            callerNumber = viewModel.callerNumber,
            callerAvatarUrl = viewModel.callerAvatarUrl,
            isVideoCall = isVideoCall,
            isAudioCall = isAudioCall
        )
    }
}
