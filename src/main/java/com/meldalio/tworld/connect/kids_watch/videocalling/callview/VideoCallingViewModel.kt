package com.meldalio.tworld.connect.kids_watch.videocalling.callview

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.media.AudioManager
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavHostController
import com.azure.android.communication.calling.VideoStreamRendererView
import com.garnolia.videocallingengine.events.PreviewListener
import com.garnolia.videocallingengine.events.VideoCallEventListener
import com.garnolia.videocallingengine.model.CallType
import com.garnolia.videocallingengine.model.VideoCallError
import com.garnolia.videocallingengine.model.VideoConfiguration
import com.meldalio.tworld.connect.data.remote.repository.VideoCallingRepository
import com.meldalio.tworld.reusables.utils.AppUtils
import com.meldalio.tworld.twcore.base.BaseViewModel
import com.meldalio.tworld.twcore.base.BaseViewModel.Companion.updateState
import com.meldalio.tworld.twcore.locale.LanguageService
import com.meldalio.tworld.twcoreanalyticsinterface.contract.IAnalyticsHelper
import com.valsaro.core.navigation.NavigationBase
import com.valsaro.core.navigation.Route
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * One call at a time, placed or answered through the calling engine; the engine's callbacks come
 * back here and change the state the call screens draw.
 */
@HiltViewModel
class VideoCallingViewModel @Inject constructor(
    analyticsHelper: IAnalyticsHelper,
    val savedStateHandle: SavedStateHandle,
    val videoCallingRepository: VideoCallingRepository,
    val languageService: LanguageService,
    @ApplicationContext private val context: Context,
) : BaseViewModel<VideoCallingEvent, VideoCallingState>(analyticsHelper), VideoCallEventListener, PreviewListener {

    var navController: NavHostController? = null
    var isFromTopBarNotification: Boolean = false
    var isFromLockScreenNotification: Boolean = false
    var selectedThingName: String = ""
    var selectedThingImage: String = ""
    var userAvatarUrl: String = ""
    var activeCallId: String? = null
    val audioManager: AudioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
    private var lastStartCall: VideoCallingEvent.StartCall? = null
    private var connectingTimer: Job? = null

    override fun createInitialState() = VideoCallingState(
        loading = false, cameraEnable = true, micEnable = true, speakerEnable = true, showSnackBar = false,
        selectedWatch = null, isCameraAllowed = false, isMicAllowed = false, localPreview = null,
        remotePreview = null, callState = "", callId = null, callerId = null, isConnected = false,
        isCallFailure = false, callType = null, callStateMsg = null, isPermissionDialogShowing = false,
        permissionDialogTitle = "", permissionDialogDescription = "", isWarringEnable = false,
        warningMessage = "", warningIcon = 0, thingId = "", thingName = "", thingAvatarURL = "",
        userAvatarURL = "", deviceACSID = "", isFromTopBarNotification = false,
        isFromLockScreenNotification = false, askCameraAndMicPermissions = false,
        cameraPermissionAsked = false, micPermissionAsked = false, videoCallingPermissionAsked = false,
        isVideoCallPermissionDialogShowing = false,
    )

    fun handleArgumentsForIncomingCall(): (VideoCallingState) -> VideoCallingState = IncomingCallArgumentsUpdate(this)

    fun askVideoCallingPermission(asked: Boolean) = updateState(AskVideoCallingPermissionUpdate(asked))

    /** Reads the camera and mic permissions and, with the camera allowed, starts the local preview. */
    fun initialize(context: Context) {
        val camera = ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
        val mic = ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED
        updateState(VideoCallingViewModelRequestForPermissionCheck1(camera, mic))
        if (camera && currentState.localPreview == null) startPreview(this)
    }

    fun acceptCall(context: Context) {
        activeCallId = currentState.callId
        viewModelScope.launch(Dispatchers.IO) {
            videoCallingRepository.videoCallServiceProvider.acceptCall(
                VideoConfiguration(), currentState.isCameraAllowed, this@VideoCallingViewModel
            )
        }
    }

    fun cameraToggle() = onEvent(VideoCallingEvent.EnableDisableCameraToggle(!currentState.cameraEnable))

    fun micToggle() = onEvent(VideoCallingEvent.EnableDisableMicToggle(!currentState.micEnable))

    fun speakerToggle() = onEvent(VideoCallingEvent.EnableDisableSpeakerToggle(!currentState.speakerEnable))

    fun endCall(callId: String) {
        connectingTimer?.cancel()
        videoCallingRepository.videoCallServiceProvider.stopVideo(currentState.isConnected)
        videoCallingRepository.videoCallServiceProvider.hangUp2()
        audioManager.mode = AudioManager.MODE_NORMAL
        if (activeCallId == callId) activeCallId = null
    }

    override fun onEvent(event: VideoCallingEvent) {
        val provider = videoCallingRepository.videoCallServiceProvider
        when (event) {
            is VideoCallingEvent.StartCall -> {
                lastStartCall = event
                updateState(VideoCallingViewModelOnEvent8)
                updateState { it.copy(deviceACSID = event.deviceAcsId, callType = event.callType.name, isCallFailure = false) }
                viewModelScope.launch(Dispatchers.IO) { onEventJob2(event) }
            }
            is VideoCallingEvent.CMD_SHOW_PREVIEW_FAILED_CONTAINER -> updateState(PreviewFailedUpdate(event, this))
            VideoCallingEvent.CMD_START_CALL_CONNECTING_TIMER -> {
                connectingTimer?.cancel()
                connectingTimer = viewModelScope.launch {
                    delay(CONNECTING_TIMEOUT_MS)
                    if (!currentState.isConnected) {
                        activeCallId?.let { endCall(it) }
                        updateState { it.copy(isCallFailure = true, callState = "DISCONNECTED") }
                    }
                }
            }
            is VideoCallingEvent.EnableDisableMicToggle -> {
                if (event.isEnabled) provider.unmute() else provider.mute()
                updateState(MicToggleUpdate(event))
            }
            is VideoCallingEvent.EnableDisableCameraToggle -> {
                if (event.isEnabled) provider.startVideo() else provider.stopVideo(currentState.isConnected)
                updateState(VideoCallingViewModelOnEvent4(event))
            }
            is VideoCallingEvent.EnableDisableSpeakerToggle -> {
                audioManager.isSpeakerphoneOn = event.isEnabled
                updateState(VideoCallingViewModelOnEvent5(event))
            }
            is VideoCallingEvent.LocalPreview -> updateState(VideoCallingViewModelOnEvent6(event))
            is VideoCallingEvent.RemotePreview -> updateState(VideoCallingViewModelOnEvent7(event))
            VideoCallingEvent.OnAcceptIncomingCallButtonClick -> navController?.navigate(
                Route.KidsWatch.buildVideoCallConnectedRoute(
                    currentState.thingId, "incoming", currentState.thingName, currentState.thingAvatarURL, null, null, null
                ),
                NavigateToIncomingCall
            )
            is VideoCallingEvent.VideoCallingSettingRedirectAction -> AppUtils.openAppSettings(event.context, false)
            is VideoCallingEvent.VideoCallingPermissionDialog ->
                updateState { it.copy(isVideoCallPermissionDialogShowing = event.visible) }
            VideoCallingEvent.OnRejectCall -> {
                provider.rejectCall()
                navController?.popBackStack()
            }
            VideoCallingEvent.OnAcceptCall -> {
                audioManager.mode = AudioManager.MODE_IN_COMMUNICATION
                updateState { it.copy(callType = "incoming") }
            }
            VideoCallingEvent.ShowCameraPermissionDialog -> updateState(ShowDialogUpdateFirst(this))
            VideoCallingEvent.ShowRecordPermissionDialog -> updateState(ShowDialogUpdateSecond(this))
            is VideoCallingEvent.CallType -> updateState { it.copy(callType = event.callType?.name) }
            VideoCallingEvent.HangUp -> {
                viewModelScope.launch { onEventJob1() }
                provider.hangUp2()
                navController?.popBackStack()
            }
            VideoCallingEvent.HidePermissionDialog -> updateState(ClearDialogUpdate)
            VideoCallingEvent.SwitchCamera -> switchCamera()
            VideoCallingEvent.RetryOutgoingCall -> lastStartCall?.let { onEvent(it) }
            is VideoCallingEvent.AskVideoCallingPermission -> updateState(PermissionRequestUpdate(event))
            is VideoCallingEvent.OnAnalyticsEvent -> trackEvent(
                category = event.eventCategory,
                action = event.eventAction,
                label = event.label,
                name = event.screenName,
                props = mapOf(
                    "action" to event.action,
                    "event_version" to event.eventVersion,
                    "click_to_action" to event.clickToAction,
                    "page_view" to event.pageView,
                ),
            )
            is VideoCallingEvent.OnBackButtonClicked, VideoCallingEvent.CloseAndBack -> navController?.popBackStack()
            VideoCallingEvent.GetLocalPreview -> startPreview(this)
        }
    }

    override fun onPreviewReady(view: VideoStreamRendererView) = onEvent(VideoCallingEvent.LocalPreview(view))

    override fun onError(error: VideoCallError) =
        updateState { it.copy(isWarringEnable = true, warningMessage = error.message) }

    override fun onIncomingCall(callId: String, callerName: String?) =
        updateState { it.copy(callId = callId, callerId = callerName) }

    override fun onCallStateChanged(callId: String?, state: String) {
        if (state == "CONNECTED") connectingTimer?.cancel()
        updateState(CallStateUpdate(state, callId.orEmpty()))
        updateState { it.copy(isConnected = state == "CONNECTED") }
    }

    override fun onCallRetry(callId: String) = updateState(VideoCallingViewModelOnEvent8)

    override fun onRemoteVideoView(view: VideoStreamRendererView) =
        updateState(VideoCallingViewModelOnStartRenderingRemoteVideo1(view as View))

    override fun onRemoteVideoStreamRemoved() = updateState(VideoCallingViewModelOnStopRenderingRemoteVideo1)

    override fun onOutgoingCallEnded(errorCode: Int, callId: String?) = onCallEnded(errorCode, callId)

    override fun onIncomingCallEnded(errorCode: Int, callId: String, callerName: String) =
        updateState(VideoCallingViewModelOnIncomingCallEnded1(callId))

    override fun onCallEnded(errorCode: Int, callId: String?) {
        connectingTimer?.cancel()
        updateState { it.copy(isConnected = false, callState = "DISCONNECTED", isCallFailure = errorCode != 0) }
    }

    override fun onCleared() {
        activeCallId?.let { endCall(it) }
        super.onCleared()
    }

    private companion object {
        const val CONNECTING_TIMEOUT_MS = 60_000L
    }
}
