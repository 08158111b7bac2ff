package com.meldalio.tworld.connect.kids_watch.videocalling.callview

import android.media.AudioManager
import com.garnolia.videocallingengine.model.CallType
import com.garnolia.videocallingengine.model.VideoConfiguration

/**
 * Needs a StartCall event: makes the call agent, then calls the device. activeCallId is set last,
 * so onEventJob1 later ends the call under this device id.
 */
internal suspend fun VideoCallingViewModel.onEventJob2(event:VideoCallingEvent){
    videoCallingRepository.startCall(
        (event as VideoCallingEvent.StartCall).contactID,
        event.acsToken, true, null, this, CallType.OUTBOUND
    )
    videoCallingRepository.videoCallServiceProvider.startCall(
        VideoConfiguration(), event.deviceAcsId, currentState.isCameraAllowed, this
    )
    audioManager.mode = AudioManager.MODE_IN_COMMUNICATION
    audioManager.isSpeakerphoneOn = true
    activeCallId = event.deviceAcsId
}
