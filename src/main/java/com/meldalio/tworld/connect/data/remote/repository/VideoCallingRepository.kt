/*
 * Starts or answers a video call. It builds a CallConfig and passes it, together with the push
 * notification data and the event listener, to VideoCallServiceProvider.handlePushNotification.
 * Because the class is a Singleton, every class that injects it shares one instance and the same
 * microphone and camera flags.
 */
package com.meldalio.tworld.connect.data.remote.repository

import androidx.databinding.ObservableBoolean
import com.azure.android.communication.calling.PushNotificationInfo
import com.garnolia.videocallingengine.VideoCallServiceProvider
import com.garnolia.videocallingengine.VideoScalingMode
import com.garnolia.videocallingengine.events.VideoCallEventListener
import com.garnolia.videocallingengine.model.CallConfig
import com.garnolia.videocallingengine.model.CallType
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class VideoCallingRepository @Inject constructor(val videoCallServiceProvider: VideoCallServiceProvider) {
    /**
     * ObservableBoolean lets data-bound views follow changes to these flags. Both start false.
     */
    val isMicEnabled = ObservableBoolean(false)
    val isCameraEnabled = ObservableBoolean(false)

    suspend fun startCall(
        conversationId: String?, token:String?, videoVideo: Boolean, pushNotificationInfo: PushNotificationInfo?, eventListener: VideoCallEventListener?,
        callType: CallType?
    ) {
        // A null callType becomes INBOUND, video scaling is always CROP, and videoVideo decides
        // whether video starts on.
        videoCallServiceProvider.handlePushNotification(
            callConfig = CallConfig(
                scalingMode = VideoScalingMode.CROP,
                token = token,
                conversationId = conversationId,
                callType = callType ?: CallType.INBOUND,
                videoOn = videoVideo
            ),
            pushNotificationInfo = pushNotificationInfo,
            eventListener = eventListener
        )
    }
}
