/*
 * Draws the screen of a video call in progress from a single VideoCallingState snapshot, which is
 * read again on every recomposition. The top column holds the header, the camera, mic and speaker
 * toggle buttons, and a call timer once the call is connected. Below it, a box stacks the remote
 * preview, the local preview and an optional warning banner in drawing order. Toggle taps call the
 * view model directly, while hang-up, camera switch and retry go through handleAction. Two keyed
 * effects send analytics events when the camera previews turn off.
 */
package com.meldalio.tworld.connect.kids_watch.videocalling.callview

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import com.meldalio.tworld.connect.R
import com.meldalio.tworld.reusables.appearance.colors.TWColours
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.reusables.banners.TWStatusInfoBanner
import com.meldalio.tworld.twcore.base.BaseComponentActivity
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService
import kotlin.reflect.KFunction1

/**
 * The activity is used only to build HangUpAction. Toggles use videoCallingViewModel, while every
 * other user action and the analytics events go through handleAction.
 */
@Composable
internal fun VideoCallScreenContent(
    uiState: State<VideoCallingState>,
    argUserName: String?,
    argAvtarImage: String?,
    activity: BaseComponentActivity<*, *, *>,
    handleAction: KFunction1<VideoCallingEvent, Unit>,
    colours: TWColours,
    values: TWValues,
    videoCallingViewModel: VideoCallingViewModel
) {
    // Each icon reflects the opposite of its enable flag. For example, cameraEnable = false picks
    // the camera-off drawable, and true picks the camera-on one.
    val cameraResId =
        if (!uiState.value.cameraEnable) R.drawable.ic_brand_tm_filled_camera_off else R.drawable.ic_camera_on

    val micResId =
        if (!uiState.value.micEnable) R.drawable.ic_microphone_filled_off else R.drawable.ic_microphone_on
    val speakerResId =
        if (!uiState.value.speakerEnable) R.drawable.ic_speaker_off_fill else R.drawable.ic_speaker_on_fill


    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = Modifier
            .fillMaxSize()
    ) {
        // capture control buttons and header
        Column(
            modifier = Modifier.padding(LocalTWValues.current.paddings.medium),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The navigation arguments win over the state values whenever they are not empty, so
            // state only fills in when they are.
            HeaderForUserName(
                name = if (!argUserName.isNullOrEmpty()) argUserName else uiState.value.thingName,
                avatarUrl = if (!argAvtarImage.isNullOrEmpty()) argAvtarImage else uiState.value.thingAvatarURL,
                callState = uiState.value.callState,
                callStateMsg = uiState.value.callStateMsg,
                onHangUp = { HangUpAction(activity, handleAction, uiState)() },
                isCallFailure = uiState.value.isCallFailure
            )

            // The gap uses the values parameter, while the padding above reads
            // LocalTWValues.current, so each comes from its own source.
            Spacer(modifier = Modifier.height(values.margins.medium))

            // When connected, the row holds four items (three toggles plus the timer) spread edge
            // to edge. Otherwise the three toggles are grouped in the centre.
            Row(
                modifier = Modifier
                    .fillMaxWidth(),
                horizontalArrangement = if (uiState.value.isConnected) Arrangement.SpaceBetween else Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // isChecked is the inverse of cameraEnable, so a checked button means the camera
                // is off. isActive comes from isCameraAllowed rather than from the enable flag.
                CircularToggleButton(
                    isActive = uiState.value.isCameraAllowed,
                    isChecked = !uiState.value.cameraEnable,
                    enableColor = colours.videoCallButton.icon,
                    disableColor = colours.videoCallButton.background,
                    drawableResource = cameraResId,
                    contentDescription = LocalLanguageService.current.getFormattedString(R.string.video_call_camera),
                    onCheckedChange = { videoCallingViewModel.cameraToggle() }
                )

                // This follows the camera button's pattern, with isMicAllowed deciding whether the
                // button is active and micToggle run on tap.
                CircularToggleButton(
                    isActive = uiState.value.isMicAllowed,
                    isChecked = !uiState.value.micEnable,
                    enableColor = colours.videoCallButton.icon,
                    disableColor = colours.videoCallButton.background,
                    drawableResource = micResId,
                    contentDescription = LocalLanguageService.current.getFormattedString(R.string.incoming_call_content_mic),
                    onCheckedChange = { videoCallingViewModel.micToggle() }
                )
                // speaker
                CircularToggleButton(
                    isActive = true,
                    isChecked = !uiState.value.speakerEnable,
                    enableColor = colours.videoCallButton.icon,
                    disableColor = colours.videoCallButton.background,
                    drawableResource = speakerResId,
                    contentDescription = LocalLanguageService.current.getFormattedString(R.string.video_call_speaker),
                    onCheckedChange = { videoCallingViewModel.speakerToggle() }
                )
                // The timer is composed only while connected. Each disconnect and reconnect
                // therefore removes it and composes it afresh.
                if (uiState.value.isConnected) CallTimerView()
            }
        }

        // capture remote and local preview
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
            // The remote video is shown only after the call connects. Before that, the box holds
            // only the local preview and the banner.
            if (uiState.value.isConnected) {
                ShowRemotePreview(
                    remoteVideo = uiState.value.remotePreview,
                    kidsWatch = uiState.value.selectedWatch
                )
            }

            // This runs as an effect keyed on whether the local preview is null, so the event is
            // sent once each time it becomes null, not on every recomposition.
            val localPreviewOff = uiState.value.localPreview == null
            // bothPreviewsOff can only be true when localPreviewOff is also true. If both previews
            // are null in the same state, both effects fire and two separate events are sent.
            val bothPreviewsOff = localPreviewOff && uiState.value.remotePreview == null
            // When the key flips back to false, the effect restarts but sends nothing. So only a
            // change from non-null to null produces an event.
            LaunchedEffect(localPreviewOff) {
                if (localPreviewOff) {
                    handleAction(VideoCallingEvent.OnAnalyticsEvent(
                        eventAction = "Video Call Outgoing Camera off",
                        action = "Button Click",
                        label = "Camera Off",
                        screenName = "Video Call In Progress",
                        eventVersion = 2,
                        clickToAction = "1",
                        pageView = null
                    ))
                }
            }

            // This event sets pageView to "1" and clickToAction to null, which is the reverse of
            // the camera-off event above.
            LaunchedEffect(bothPreviewsOff) {
                if (bothPreviewsOff) {
                    handleAction(VideoCallingEvent.OnAnalyticsEvent(
                        eventAction = "Video Call Both Camera off",
                        action = "Button Click",
                        label = "Both camera off",
                        screenName = "Video Call In Progress",
                        eventVersion = 2,
                        clickToAction = null,
                        pageView = "1"
                    ))
                }
            }
            // The local preview is passed as visible only while not connected. Decline and close
            // both build and invoke a new HangUpAction on each tap. The switch-camera and retry
            // callbacks are remembered against handleAction, so the same instances are reused
            // across recompositions until handleAction changes.
            ShowLocalPreview(
                isPreviewVisible = !uiState.value.isConnected,
                localVideo = uiState.value.localPreview,
                contactAvatar = uiState.value.userAvatarURL,
                onDeclineCall = { HangUpAction(activity, handleAction, uiState)() },
                onCloseAndBack = { HangUpAction(activity, handleAction, uiState)() },
                isCallFailure = uiState.value.isCallFailure,
                onCameraSourceChange = remember(handleAction) { SwitchCameraAction(handleAction) },
                onRetryCall = remember(handleAction) { RetryCallAction(handleAction) }
            )

            // Because the banner column is drawn last in the box, it sits above both previews when
            // the flag is set.
            if(uiState.value.isWarringEnable){
                Column(
                    modifier = Modifier.fillMaxSize(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // The same banner colour is applied here as a rectangular background and is
                    // also passed as backgroundColor. The modifier therefore paints the area even
                    // where the banner itself does not.
                    val bannerModifier = Modifier.background(
                        LocalTWTheme.current.currentColours.banner.backgroundColor,
                        RectangleShape
                    )
                    TWStatusInfoBanner(
                        infoMessage = uiState.value.warningMessage,
                        modifier = bannerModifier,
                        textColor = LocalTWTheme.current.currentColours.text.link,
                        backgroundColor = LocalTWTheme.current.currentColours.banner.backgroundColor,
                    )
                }
            }

        }
    }
}
