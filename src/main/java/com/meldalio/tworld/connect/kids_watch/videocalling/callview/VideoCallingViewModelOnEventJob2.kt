package com.meldalio.tworld.connect.kids_watch.videocalling.callview

import android.media.AudioManager
import com.garnolia.videocallingengine.model.CallType

/**
 * Needs a StartCall event. activeCallId is set last, so onEventJob1 later ends the call under this
 * device id.
 */
internal suspend fun VideoCallingViewModel.onEventJob2(event:VideoCallingEvent){
    callManager.startCall(
        (event as VideoCallingEvent.StartCall).contactID,
        event.acsToken, true, null, this, CallType.OUTBOUND
    )
    endCall(event.deviceAcsId)
    audioManager.mode = AudioManager.MODE_IN_COMMUNICATION
    audioManager.isSpeakerphoneOn = true
    activeCallId = event.deviceAcsId
}
