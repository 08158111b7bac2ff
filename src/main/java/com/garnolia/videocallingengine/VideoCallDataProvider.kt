/*
 * Implements the calling interface by delegating to one AzureVideoCallingHelper, which holds all
 * shared call state: the incoming and active call, the local video stream and renderer, the
 * selected camera, the retry counters and the retry job. Methods read and replace those fields
 * directly, so each method sees what the previous one left; for example, acceptCall reuses the
 * stream that startPreview created. Outgoing calls go through startCall into the helper, while
 * incoming calls are accepted here and then watched by a CallStateListener. Several methods block
 * on SDK futures with get(), and stopVideo, startVideo, switchCamera and hangUp2 print caught
 * exceptions instead of rethrowing them.
 */
package com.garnolia.videocallingengine

import com.azure.android.communication.calling.AcceptCallOptions
import com.azure.android.communication.calling.CallingCommunicationException
import com.azure.android.communication.calling.IncomingVideoConstraints
import com.azure.android.communication.calling.IncomingVideoOptions
import com.azure.android.communication.calling.OutgoingAudioOptions
import com.azure.android.communication.calling.OutgoingVideoOptions
import com.azure.android.communication.calling.PushNotificationInfo
import com.azure.android.communication.calling.VideoStreamRenderer
import com.garnolia.videocallingengine.azure.AzureVideoCallingHelper
import com.garnolia.videocallingengine.azure.CallStateListener
import com.garnolia.videocallingengine.events.PreviewListener
import com.garnolia.videocallingengine.events.VideoCallEventListener
import com.garnolia.videocallingengine.model.CallConfig
import com.garnolia.videocallingengine.model.VideoCallError
import com.garnolia.videocallingengine.model.VideoConfiguration
import java.util.concurrent.ExecutionException

class VideoCallDataProvider(
    private val callingHelper: AzureVideoCallingHelper
) : VideoCallServiceProvider {
    /**
     * Does nothing when no incoming call is stored.
     */
    override fun rejectCall() {
        callingHelper.incomingCall?.reject()
    }

    override fun startPreview(
        listener: PreviewListener,
        isCameraPermissionEnabled: Boolean,
        videoScalingMode: VideoScalingMode
    ) {
        // The new stream is stored on the helper even when it is null, so a later acceptCall
        // reuses it when present.
        callingHelper.localVideoStream = callingHelper.createLocalVideoStream(isCameraPermissionEnabled)
        val localVideoStream = callingHelper.localVideoStream
        if (localVideoStream == null) {
            listener.onError(VideoCallError("1002", "Unable to get Local Video camera is empty"))
        } else {
            val localVideoRenderer = VideoStreamRenderer(localVideoStream, callingHelper.application)
            // The previous renderer is disposed before the new one replaces it, so repeated
            // previews keep only one renderer on the helper.
            callingHelper.localVideoRenderer?.dispose()
            callingHelper.localVideoRenderer = localVideoRenderer
            // If createView returns null, the listener receives neither a preview nor an error.
            localVideoRenderer.createView()?.let { listener.onPreviewReady(it) }
        }
    }

    override fun startCall(
        videoConfiguration: VideoConfiguration,
        acsId: String,
        isCameraPermissionEnabled: Boolean,
        listener: VideoCallEventListener
    ) {
        // An empty ID is reported with code 1007, and nothing on the helper is touched.
        if(acsId.isNullOrEmpty()){
            listener.onError(VideoCallError("1007", "Callee ID can't be NULL or Empty"))
            return
        }
        // Resetting the counter gives each new call the full retry budget, because
        // CallStateListener retries while retryCount is at most maxRetryCount.
        callingHelper.retryCount = 0
        callingHelper.isCameraPermissionEnabled = isCameraPermissionEnabled
        callingHelper.startVideoCall(videoConfiguration, acsId, isCameraPermissionEnabled, listener,0)
    }

    override fun unmute() {
        callingHelper.call?.unmute(callingHelper.application.applicationContext)
    }

    override fun switchCamera() {
        if (callingHelper.localVideoStream != null) {
            try {
                // The next camera is stored before switching so that the following switch advances
                // from it; with no local stream nothing happens.
                callingHelper.selectedCamera = callingHelper.getNextCamera(callingHelper.selectedCamera)
                callingHelper.localVideoStream!!.switchSource(callingHelper.selectedCamera)
            } catch (e: InterruptedException) {
                println(e.message)
            } catch (e: ExecutionException) {
                println(e.message)
            }
        }
    }

    override fun stopVideo(callMediaEstablished: Boolean) {
        try {
            callingHelper.localVideoRenderer?.dispose()
            callingHelper.localVideoRenderer = null
            // The preview renderer is always released; the call's outgoing video is stopped only
            // when media is established, and get() blocks until the SDK finishes.
            if (callMediaEstablished) {
                callingHelper.call?.stopVideo(
                    callingHelper.application.applicationContext,
                    callingHelper.localVideoStream
                )?.get()
            }
        } catch (e: CallingCommunicationException) {
            println(e.message)
        } catch (e: Exception) {
            println(e.message)
        }
    }

    override fun startVideo() {
        try {
            // Blocks until the call's outgoing video starts; with no active call the chain stops
            // at null and nothing happens.
            callingHelper.call?.startVideo(
                callingHelper.application.applicationContext,
                callingHelper.localVideoStream
            )?.get()
        } catch (e: CallingCommunicationException) {
            println(e.message)
        } catch (e: Exception) {
            println(e.message)
        }
    }

    override fun acceptCall(
        videoConfiguration: VideoConfiguration,
        isCameraPermissionEnabled: Boolean,
        eventListener: VideoCallEventListener
    ) {
        // A stream left by startPreview is reused, and one is created only when none exists.
        if (callingHelper.localVideoStream == null) {
            val localVideoStream = callingHelper.createLocalVideoStream(isCameraPermissionEnabled)
            // The error is reported but acceptance goes on, falling back to audio only below.
            if (localVideoStream == null) {
                eventListener.onError(VideoCallError("1003", "Unable to get Video to transmit camera is empty"))
            }
            callingHelper.localVideoStream = localVideoStream
        }
        val acceptCallOptions = AcceptCallOptions()
        // The possibly null stream is checked here and then passed as a list to the outgoing video
        // options.
        val localVideoStreams = arrayOf(callingHelper.localVideoStream)
        if (localVideoStreams[0] == null) {
            // No camera stream available: accept with audio only
            acceptCallOptions.setOutgoingAudioOptions(OutgoingAudioOptions())
        } else {
            val outgoingVideoOptions = OutgoingVideoOptions()
            outgoingVideoOptions.setOutgoingVideoStreams(localVideoStreams.asList())
            val incomingVideoOptions = IncomingVideoOptions()
            val incomingVideoConstraints = IncomingVideoConstraints()
            // The same value caps both dimensions; for example, maxResolution 720 limits incoming
            // video to 720 by 720.
            val maxResolution = videoConfiguration.maxResolution
            incomingVideoConstraints.setMaxWidth(maxResolution)
            incomingVideoConstraints.setMaxHeight(maxResolution)
            incomingVideoOptions.setConstraints(incomingVideoConstraints)
            acceptCallOptions.setIncomingVideoOptions(incomingVideoOptions)
            acceptCallOptions.setOutgoingVideoOptions(outgoingVideoOptions)
        }
        // get() blocks until the SDK finishes accepting; with no stored incoming call, call is
        // null and no listeners get attached to it.
        val call = callingHelper.incomingCall
            ?.accept(callingHelper.application.applicationContext, acceptCallOptions)
            ?.get()
        callingHelper.call = call
        // Participants added later go through the helper's handleAddedParticipants with the
        // caller's listener.
        call?.addOnRemoteParticipantsUpdatedListener { event ->
            callingHelper.handleAddedParticipants(event.addedParticipants, eventListener)
        }
        val callStateHandler = CallStateListener(callingHelper, videoConfiguration, eventListener)
        // The handler is stored on the helper because CallStateListener removes it through that
        // field once the call disconnects.
        callingHelper.callStateHandler = callStateHandler
        callingHelper.call?.addOnStateChangedListener(callStateHandler)
    }

    override fun mute() {
        callingHelper.call?.mute(callingHelper.application.applicationContext)
    }

    /**
     * Pushes retryCount past the limit; for example, maxRetryCount 2 makes it 3, so the
     * DISCONNECTED handler finds 3 <= 2 false and reports the end instead of retrying. Any pending
     * retry job is cancelled too.
     */
    override fun hangUp2() {
        try {
            AzureVideoCallingHelper.logDebug("hangUp start, retryCount: ${callingHelper.retryCount}")
            // Push the retry count past the limit so a disconnect does not trigger a retry
            callingHelper.retryCount = callingHelper.maxRetryCount + 1
            callingHelper.call?.hangUp()
            callingHelper.localVideoRenderer?.dispose()
            callingHelper.localVideoRenderer = null
            callingHelper.retryCallJob?.let { retryCallJob ->
                AzureVideoCallingHelper.logDebug("hangUp(), retryCallJob.cancel()")
                // A cancelled job still runs the CallDisconnectedCancelHandler registered with
                // invokeOnCompletion.
                retryCallJob.cancel()
            }
            AzureVideoCallingHelper.logDebug("hangUp end, retryCount: ${callingHelper.retryCount}")
        } catch (e: Exception) {
            println(e.message)
        }
    }

    override fun close() {
        // Rejecting before hanging up covers both a ringing call and an active one in a single
        // method.
        callingHelper.incomingCall?.reject()
        hangUp2()
    }

    override suspend fun handlePushNotification(
        callConfig: CallConfig,
        pushNotificationInfo: PushNotificationInfo?,
        eventListener: VideoCallEventListener?
    ) {
        // Only forwards to the helper's initialize and suspends for as long as that does.
        callingHelper.initialize(callConfig, pushNotificationInfo, eventListener)
    }
}
