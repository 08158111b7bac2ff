package com.garnolia.videocallingengine.events

import com.azure.android.communication.calling.VideoStreamRendererView
import com.garnolia.videocallingengine.model.VideoCallError

interface VideoCallEventListener {
    fun onError(error: VideoCallError)
    fun onIncomingCall(callId: String, callerName: String?)
    fun onCallStateChanged(callId: String?, state: String)
    fun onCallRetry(callId: String)
    fun onRemoteVideoView(view: VideoStreamRendererView)
    fun onRemoteVideoStreamRemoved()
    fun onOutgoingCallEnded(errorCode: Int, callId: String?)
    fun onIncomingCallEnded(errorCode: Int, callId: String, callerName: String)
    fun onCallEnded(errorCode: Int, callId: String?)
}
