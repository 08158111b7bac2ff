/*
 * Declares the operations the app calls on the calling engine; the Hilt module supplies
 * VideoCallDataProvider as its single instance. handlePushNotification hands the configuration to
 * the helper, outgoing calls begin with startCall and incoming ones with acceptCall or rejectCall,
 * and the mute, video and camera methods act on the current call until hangUp2 or close ends it.
 */
package com.garnolia.videocallingengine

import com.azure.android.communication.calling.PushNotificationInfo
import com.garnolia.videocallingengine.events.PreviewListener
import com.garnolia.videocallingengine.events.VideoCallEventListener
import com.garnolia.videocallingengine.model.CallConfig
import com.garnolia.videocallingengine.model.VideoConfiguration
import javax.inject.Singleton

@Singleton
interface VideoCallServiceProvider {
    fun rejectCall()
    fun startPreview(
        listener: PreviewListener,
        isCameraPermissionEnabled: Boolean,
        videoScalingMode: VideoScalingMode
    )
    fun startCall(
        videoConfiguration: VideoConfiguration,
        acsId: String,
        isCameraPermissionEnabled: Boolean,
        listener: VideoCallEventListener
    )

    fun  unmute()
    fun switchCamera()
    /**
     * When callMediaEstablished is false, only the local renderer is released.
     */
    fun stopVideo(callMediaEstablished: Boolean)
    fun startVideo()
    fun acceptCall(
        videoConfiguration: VideoConfiguration,
        isCameraPermissionEnabled: Boolean,
        eventListener: VideoCallEventListener
    )
    fun mute()
    fun hangUp2()
    /**
     * Rejects a ringing incoming call and hangs up the current one.
     */
    fun close()
    suspend fun handlePushNotification(
        callConfig: CallConfig,
        pushNotificationInfo: PushNotificationInfo?,
        eventListener: VideoCallEventListener?
    )
}
