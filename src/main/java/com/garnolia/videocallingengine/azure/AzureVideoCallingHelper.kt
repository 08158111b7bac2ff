/*
 * Wraps the Azure calling SDK for one user: initialize builds a token credential and a CallAgent,
 * startVideoCall places a one-to-one call, and remote video streams are turned into views for a
 * VideoCallEventListener. initialize must finish before startVideoCall or
 * registerForIncomingCall2, since both read callAgent. The agent, current call, local stream,
 * retry counters and streamDataMap live on the helper and are also handed to listener classes such
 * as IncomingCallHandler and RemoteParticipantsListener, which receive this instance. A retry
 * waits delayForRetry and then runs startVideoCall again on the same helper. Failures reach the
 * listener as VideoCallError codes: 1001 agent creation, 1003 no camera stream, 1005 rendering,
 * 1006 no agent.
 */
package com.garnolia.videocallingengine.azure

import android.app.Application
import app.callbacks.IncomingCallHandler
import app.callbacks.RemoteParticipantsListener
import app.callbacks.RemoteVideoStreamsListener
import com.azure.android.communication.calling.AudioOptions
import com.azure.android.communication.calling.Call
import com.azure.android.communication.calling.CallAgent
import com.azure.android.communication.calling.CallAgentOptions
import com.azure.android.communication.calling.CallClient
import com.azure.android.communication.calling.CallingCommunicationException
import com.azure.android.communication.calling.CreateViewOptions
import com.azure.android.communication.calling.DeviceManager
import com.azure.android.communication.calling.IncomingCall
import com.azure.android.communication.calling.IncomingCallListener
import com.azure.android.communication.calling.LocalVideoStream
import com.azure.android.communication.calling.OutgoingVideoConstraints
import com.azure.android.communication.calling.OutgoingVideoOptions
import com.azure.android.communication.calling.PushNotificationInfo
import com.azure.android.communication.calling.RemoteParticipant
import com.azure.android.communication.calling.RendererListener
import com.azure.android.communication.calling.StartCallOptions
import com.azure.android.communication.calling.VideoDeviceInfo
import com.azure.android.communication.calling.VideoStreamRenderer
import com.azure.android.communication.common.CommunicationIdentifier
import com.azure.android.communication.common.CommunicationTokenCredential
import com.azure.android.communication.common.CommunicationTokenRefreshOptions
import com.azure.android.communication.common.CommunicationUserIdentifier
import com.garnolia.videocallingengine.VideoScalingMode
import com.garnolia.videocallingengine.events.VideoCallEventListener
import com.garnolia.videocallingengine.model.CallConfig
import com.garnolia.videocallingengine.model.CallType
import com.garnolia.videocallingengine.model.VideoCallError
import com.garnolia.videocallingengine.model.VideoConfiguration
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import timber.log.Timber

@Suppress("DEPRECATION")
class AzureVideoCallingHelper(
    val coroutineScope: CoroutineScope,
    val callClient: CallClient,
    val deviceManager: DeviceManager,
    val application: Application
) {
    /**
     * Keys each event listener to the IncomingCallListener attached to the agent on its behalf, so
     * initialize can detach that exact listener before disposing the agent.
     */
    val incomingCallListeners: HashMap<VideoCallEventListener, IncomingCallListener> = hashMapOf()
    /**
     * Set in initialize; if the first creation fails it stays null, and startVideoCall then leaves
     * call null without reporting an error.
     */
    var callAgent: CallAgent? = null
    var incomingCall: IncomingCall? = null
    /**
     * Replaced on every startVideoCall with a listener built for that call's configuration.
     */
    var callStateHandler: CallStateListener? = null
    var call: Call? = null
    /**
     * Built on the first startVideoCall and reused by later starts and retries; stays null when
     * camera permission is off or no camera exists.
     */
    var localVideoStream: LocalVideoStream? = null
    var selectedCamera: VideoDeviceInfo? = null
    var localVideoRenderer: VideoStreamRenderer? = null
    /**
     * Counts startVideoCall invocations: 0 before the first start, so only the second and later
     * starts report onCallRetry.
     */
    var retryCount: Int = 0
    var retryCallJob: Job? = null
    /**
     * Holds 3 until initialize copies callConfig.maxRetryCount.
     */
    var maxRetryCount: Int = 3
    /**
     * Delay in milliseconds before a retried start, 10000 ms being 10 seconds.
     */
    val delayForRetry: Long = 10000L
    /**
     * CallDisconnectedRetry passes this field on retry; startVideoCall takes its own argument and
     * does not update it.
     */
    var isCameraPermissionEnabled: Boolean = true
    /**
     * Copied from callConfig in initialize and used when remote video views are created.
     */
    var scalingMode: VideoScalingMode = VideoScalingMode.FIT
    /**
     * Keyed by remote stream id; an entry means rendering was claimed for that stream, which stops
     * handleAddedParticipants from creating a second renderer.
     */
    val streamDataMap: HashMap<String, StreamData> = hashMapOf()

    companion object {
        /**
         * This method logs debug messages using the engine's tag.
         *
         * @param message The message to be logged.
         */
        fun logDebug(message: String) {
            Timber.tag("Video_Calling_Engine").d(message)
        }

        /**
         * This method logs error messages using the engine's tag.
         *
         * @param message The message to be logged.
         */
        fun logError(message: String) {
            Timber.tag("Video_Calling_Engine").e(message)
        }

        // Suspends for delayForRetry, then starts a new call on the same helper; since retryCount
        // is above 0 by then, startVideoCall fires onCallRetry. Cancelling the coroutine during
        // the delay throws out of delay, so no call is started.
        suspend fun retryVideoCall(
            helper: AzureVideoCallingHelper,
            configuration: VideoConfiguration,
            calleeId: String,
            isCameraPermissionEnabled: Boolean,
            eventListener: VideoCallEventListener,
            retryReason: Int?
        ) {
            logDebug("retryVideoCall start, retryCount: ${helper.retryCount}")
            delay(helper.delayForRetry)
            helper.startVideoCall(
                configuration,
                calleeId,
                isCameraPermissionEnabled,
                eventListener,
                retryReason
            )
            logDebug("retryVideoCall end, retryCount: ${helper.retryCount}")
        }
    }

    /**
     * Returns null when permission is off or the camera list is null or empty; otherwise opens a
     * stream on the first camera and records it in selectedCamera. The local variable shadows the
     * field, so the caller must store the result.
     */
    fun createLocalVideoStream(isCameraPermissionEnabled: Boolean): LocalVideoStream? {
        var localVideoStream: LocalVideoStream? = null
        if (!isCameraPermissionEnabled) {
            return null
        } else {
            // takeIf lets only a non-empty list through, so getNextCamera(null) always finds an
            // element at index 0.
            deviceManager.cameras.takeIf { !it.isNullOrEmpty() }?.let {
                selectedCamera = getNextCamera(null)
                localVideoStream = LocalVideoStream(
                    selectedCamera,
                    application.applicationContext
                )
            }
        }
        return localVideoStream
    }

    /**
     * This method is used to get the next camera from the list of available cameras.
     */
    fun getNextCamera(currentCameraInfo: VideoDeviceInfo?): VideoDeviceInfo? {
        val cameras = deviceManager.cameras
        if (currentCameraInfo == null) {
            return cameras.getOrNull(0)
        }
        var currentIdx = 0
        for (i in cameras.indices) {
            if (currentCameraInfo.id.equals(cameras[i].id)) {
                currentIdx = i
                break
            }
        }
        val nextIdx = (currentIdx + 1) % cameras.size
        return cameras[nextIdx]
    }

    /**
     * For each participant, starts rendering every video stream whose id is not yet in
     * streamDataMap. It then attaches a RemoteVideoStreamsListener, so streams the participant
     * adds later are followed through that listener.
     */
    fun handleAddedParticipants(
        participants: List<RemoteParticipant>,
        videoCallEventListener: VideoCallEventListener
    ) {
        participants.forEach { remoteParticipant ->
            remoteParticipant.videoStreams.forEach { remoteVideoStream ->
                // Skipping remote video rendering if it is already part of map
                if (!streamDataMap.containsKey(remoteVideoStream.id)) {
                    logDebug("HandleAddedParticipants => Started Rendering of Remote Video for video Id: ${remoteVideoStream.id}")
                    val data = StreamData(remoteVideoStream)
                    // The entry is stored before rendering starts, so it marks the stream as
                    // claimed; startRenderingVideo removes it again if the renderer throws
                    // CallingCommunicationException.
                    streamDataMap[remoteVideoStream.id] = data
                    startRenderingVideo(data, videoCallEventListener)
                } else {
                    logDebug("HandleAddedParticipants => Rendering of Remote Video already started for video Id: ${remoteVideoStream.id}")
                }
            }
            remoteParticipant.addOnVideoStreamsUpdatedListener(
                RemoteVideoStreamsListener(
                    this,
                    videoCallEventListener
                )
            )
        }
    }

    /**
     * This method is used to initialize the call agent with the provided credentials.
     * It creates a new CallAgent instance and registers for incoming calls if the call type is INBOUND.
     *
     * @param callConfig The configuration for the call, including user details and authentication information.
     * @param pushNotificationInfo Information related to push notifications.
     * @param videoCallEventListener The listener for video call events.
     */
    suspend fun initialize(
        callConfig: CallConfig,
        pushNotificationInfo: PushNotificationInfo?,
        videoCallEventListener: VideoCallEventListener?
    ) {
        // The work runs in coroutineScope and join makes initialize suspend until it ends, so a
        // caller may start calls as soon as it returns. Errors are caught inside and reported as
        // 1001 instead of being thrown.
        coroutineScope.launch {
            try {
                // Copied before agent creation, so these settings apply even when agent creation
                // later fails.
                scalingMode = callConfig.scalingMode
                maxRetryCount = callConfig.maxRetryCount

                logDebug("createAgent start")
                // Dispose existing agent if requested
                if (callAgent != null && callConfig.recreateAgent) {
                    // Only the listener stored for this event listener is detached from the old
                    // agent.
                    videoCallEventListener?.let { listener ->
                        val removeIncomingCallListener = incomingCallListeners[listener]
                        logDebug("unregisterForIncomingCall(), videoCallEventListener: $listener, IncomingCallListener: $removeIncomingCallListener")
                        removeIncomingCallListener?.let { callAgent?.removeOnIncomingCallListener(it) }
                    }
                    callAgent?.dispose()
                    callAgent = null
                }

                // Picks one of three credentials: refresher plus token gives refresh options
                // seeded with that token; refresher without token gives refresh options that get
                // the first token from the refresher; no refresher gives a credential built
                // straight from callConfig.token.
                val credential = callConfig.tokenRefresher?.let { tokenRefresher ->
                    val refreshProactively = callConfig.refreshProactively
                    callConfig.token?.let { token ->
                        logDebug("createAgent, tokenRefresher, token NOT NULL")
                        CommunicationTokenCredential(
                            CommunicationTokenRefreshOptions(
                                tokenRefresher,
                                refreshProactively,
                                token
                            )
                        )
                    } ?: run {
                        logDebug("createAgent, tokenRefresher NOT NULL, token NULL")
                        CommunicationTokenCredential(
                            CommunicationTokenRefreshOptions(
                                tokenRefresher,
                                refreshProactively
                            )
                        )
                    }
                } ?: run {
                    logDebug("createAgent, tokenRefresher NULL")
                    CommunicationTokenCredential(callConfig.token)
                }

                val callAgentOptions = CallAgentOptions().apply { displayName = callConfig.displayName }
                logDebug("callAgent value before createCallAgent: $callAgent")
                // A failure here keeps callAgent's earlier value. Without an agent (none yet, or
                // disposed above) it is rethrown, so the outer catch reports it as 1001.
                try {
                    // get() blocks this coroutine's thread until the SDK has made the agent or
                    // failed.
                    callAgent =
                        callClient.createCallAgent(
                            application.applicationContext,
                            credential,
                            callAgentOptions
                        ).get()
                } catch (e: Exception) {
                    logError("Exception during createCallAgent: ${e.message}")
                    if (callAgent == null) throw e
                }

                // Register for incoming calls if needed
                if (callConfig.callType == CallType.INBOUND) {
                    // Needs callAgent, which the catch above guarantees is set once execution
                    // reaches here.
                    videoCallEventListener?.let { registerForIncomingCall2(it) }
                    // Passes the push payload to the agent and waits for it; a failure here goes
                    // to the outer catch and is reported as 1001 even though an agent exists.
                    val future = callAgent?.handlePushNotification(pushNotificationInfo)
                    future?.get()
                }

                logDebug("createAgent end")
            } catch (e: Exception) {
                logError("Exception: ${e.message}")
                videoCallEventListener?.onError(
                    VideoCallError(
                        "1001",
                        "Unable to create agent"
                    )
                )
            }
        }.join()
    }

    /**
     * This method is used to register for incoming calls.
     * It creates a new incoming call listener and attaches it to the call agent.
     *
     * @param videoCallEventListener The listener for video call events.
     */
    fun registerForIncomingCall2(
        videoCallEventListener: VideoCallEventListener
    ) {
        logDebug("registerForIncomingCall start")

        // Without an agent no listener can be attached, so the caller gets 1006 and nothing is
        // stored.
        if (callAgent == null) {
            logError("callAgent can't be NULL")
            videoCallEventListener.onError(
                VideoCallError(
                    "1006",
                    "callAgent can't be NULL"
                )
            )
            return
        }

        val incomingCallListener = IncomingCallHandler(
            this@AzureVideoCallingHelper,
            videoCallEventListener
        )
        logDebug("registerForIncomingCall, incomingCallListener: $incomingCallListener")

        // Remove existing listeners safely
        incomingCallListeners.forEach { (listener, existingListener) ->
            logDebug("registerForIncomingCall(), videoCallEventListener: $listener, IncomingCallListener: $existingListener")
            // Each stored listener is detached from the agent, and the map is emptied before the
            // new pair is stored.
            existingListener?.let {
                logDebug("registerForIncomingCall(), callAgent?.removeOnIncomingCallListener(): $it")
                callAgent?.removeOnIncomingCallListener(it)
            }
            incomingCallListeners.clear()
        }

        // Add new listener
        callAgent?.addOnIncomingCallListener(incomingCallListener)
        // Stored under the event listener so initialize can find and detach it before disposing
        // the agent.
        incomingCallListeners[videoCallEventListener] = incomingCallListener

        logDebug("registerForIncomingCall end")
    }

    /**
     * Reuses or builds the local camera stream, sets up audio-only or video start options, and
     * calls the one callee. It bumps retryCount and attaches participant and state listeners to
     * the new call. With no agent, call stays null, the safe calls skip the listeners, and no
     * error is reported.
     */
    fun startVideoCall(
        configuration: VideoConfiguration,
        calleeId: String,
        isCameraPermissionEnabled: Boolean,
        eventListener: VideoCallEventListener,
        retryReason: Int?
    ) {
        if (localVideoStream == null) {
            localVideoStream = createLocalVideoStream(isCameraPermissionEnabled)
            // Error 1003 is reported, but the method goes on and places an audio-only call.
            if (localVideoStream == null) {
                eventListener.onError(
                    VideoCallError(
                        "1003",
                        "Unable to get Video to transmit camera is empty"
                    )
                )
            }
        }
        val participants: MutableList<CommunicationIdentifier> = ArrayList()
        val startCallOptions = StartCallOptions()
        // A one-element array lets the null check and filterNotNull work on the same value as the
        // SDK stream list.
        val localVideoStreams = arrayOf(localVideoStream)
        if (localVideoStreams[0] == null) {
            startCallOptions.audioOptions = AudioOptions()
        } else {
            val outgoingVideoOptions = OutgoingVideoOptions()
            outgoingVideoOptions.setOutgoingVideoStreams(localVideoStreams.filterNotNull())
            val constraints = OutgoingVideoConstraints()
            // The one resolution value caps both sides: resolution 720 limits outgoing video to
            // 720 by 720.
            constraints.maxWidth = configuration.resolution
            constraints.maxHeight = configuration.resolution
            constraints.maxFrameRate = configuration.frameRate
            outgoingVideoOptions.constraints = constraints
            startCallOptions.outgoingVideoOptions = outgoingVideoOptions
        }

        // trim drops leading and trailing characters up to space, so spaces, tabs and newlines go:
        // " abc\n" becomes "abc".
        participants.add(CommunicationUserIdentifier(calleeId.trim { it <= ' ' }))
        call = callAgent?.startCall(application.applicationContext, participants, startCallOptions)
        // onCallRetry is sent with an empty callId when no call was created.
        if (retryCount > 0) {
            logDebug("startAzureVideoCall, retryReason: $retryReason")
            eventListener.onCallRetry(
                callId = call?.id ?: ""
            )
        }
        // Incremented after the check, so the first start sees 0 and a retried start sees 1 or
        // more.
        retryCount++

        logDebug(
            "startAzureVideoCall, call: $call, calleeId: $calleeId, callId: ${call?.id}, " +
                    "isCameraPermissionEnabled: $isCameraPermissionEnabled, listener: $eventListener"
        )
        call?.addOnRemoteParticipantsUpdatedListener(
            RemoteParticipantsListener(this, eventListener)
        )
        // A new CallStateListener per call carries this call's configuration and listener.
        callStateHandler = CallStateListener(this, configuration, eventListener)
        call?.addOnStateChangedListener(callStateHandler)
    }

    /**
     * Creates a renderer and then a view for one remote stream, giving the view to
     * onRemoteVideoView. The null checks make repeated calls on the same StreamData stop early
     * instead of building a second renderer or view.
     */
    fun startRenderingVideo(
        data: StreamData,
        videoCallEventListener: VideoCallEventListener
    ) {
        if (data.renderer != null) {
            return
        }

        try {
            data.renderer = VideoStreamRenderer(data.stream, application)
            data.renderer?.addRendererListener(object : RendererListener {
                // Only logs; the view was already delivered when createView succeeded below.
                override fun onFirstFrameRendered() {
                    logDebug("onFirstFrameRendered , Video rendering at: ${data.renderer?.size}")
                }

                // A renderer that fails to start after creation is reported as 1005, but its map
                // entry and renderer stay in place.
                override fun onRendererFailedToStart() {
                    videoCallEventListener.onError(
                            VideoCallError(
                                "1005",
                                "Unable to render video"
                            )
                        )
                    logDebug("onRendererFailedToStart, Failed")
                }
            })
        } catch (e: CallingCommunicationException) {
            logError("startRenderingVideo, Renderer - CallingCommunicationException: ${e.errorCode}")
            // Removing the entry lets a later handleAddedParticipants pass try this stream id
            // again.
            data.stream?.id?.let { streamDataMap.remove(it) }
            videoCallEventListener.onError(
                VideoCallError(
                    "1005",
                    "Unable to render video"
                )
            )
            return
        } catch (e: Exception) {
            // Unlike the branch above, the map entry stays, so handleAddedParticipants keeps
            // skipping this stream id.
            logError("startRenderingVideo, Renderer - Exception: ${e.message}")
            videoCallEventListener.onError(
                VideoCallError(
                    "1005",
                    "Unable to render video"
                )
            )
            return
        }

        if (data.rendererView != null) {
            return
        }

        try {
            // The view uses the scalingMode set in initialize, FIT until then.
            val createViewOptions = CreateViewOptions(scalingMode.toScalingMode())
            data.rendererView = data.renderer?.createView(createViewOptions) // Remote Video View
            data.rendererView?.let {
                videoCallEventListener.onRemoteVideoView(
                    view = it
                )
            }
        } catch (e: CallingCommunicationException) {
            // A CallingCommunicationException while creating the view is only logged; the listener
            // gets no error, unlike in the generic branch below.
            logError("startRenderingVideo, RendererView - CallingCommunicationException: ${e.errorCode}")
        } catch (e: Exception) {
            logError("startRenderingVideo, RendererView - Exception: ${e.message}")
            videoCallEventListener.onError(
                VideoCallError(
                    "1005",
                    "Unable to render video"
                )
            )
        }
        logDebug("startRenderingVideo, Ended")
    }

    /**
     * Shaped as a coroutine completion handler; only when the job ends by cancellation does it
     * report onCallEnded with the call's end reason code, or 0 if there is none. Normal completion
     * and other failures produce no event.
     */
    internal class CallDisconnectedCancelHandler(
        private val azureVideoCallingHelper: AzureVideoCallingHelper,
        private val call: Call,
        private val eventListener: VideoCallEventListener
    ) : (Throwable?) -> Unit {
        override fun invoke(cause: Throwable?) {
            logDebug(
                "onCallDisconnected, retryCallJob.invokeOnCompletion : ${azureVideoCallingHelper.retryCount}",
            )
            if (cause is CancellationException) {
                logDebug("onCallDisconnected, retryCallJob.invokeOnCompletion, CancellationException : ${azureVideoCallingHelper.retryCount}, errorCode: ${call.callEndReason?.code}")
                eventListener.onCallEnded(call.callEndReason?.code ?: 0, call.id)
            }
        }
    }

    /**
     * retryCall redials the first remote participant of the ended call after the retry delay,
     * passing the end reason code as retryReason. The call must have at least one remote
     * participant whose identifier is a CommunicationUserIdentifier, or the index or the cast
     * throws.
     */
    internal class CallDisconnectedRetry(
        private val azureVideoCallingHelper: AzureVideoCallingHelper,
        private val configuration: VideoConfiguration,
        private val call: Call,
        private val eventListener: VideoCallEventListener
    ) {
        suspend fun retryCall() {
            retryVideoCall(
                azureVideoCallingHelper,
                configuration,
                (call.remoteParticipants[0].identifier as CommunicationUserIdentifier).id,
                azureVideoCallingHelper.isCameraPermissionEnabled,
                eventListener,
                retryReason = call.callEndReason?.code
            )
        }
    }

}
