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
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import apptentive.com.android.util.b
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
 * This reads uiState.value directly, so any change to the state recomposes the whole screen,
 * including the analytics checks below.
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
    // A toggled flag means the feature is switched off, so it selects the "off" icon. The mic and
    // speaker icons follow the same rule.
    val cameraResId =
        if (uiState.value.isCameraToggled) R.drawable.ic_brand_tm_filled_camera_off else R.drawable.ic_camera_on

    val micResId =
        if (uiState.value.isMicToggled) R.drawable.ic_microphone_filled_off else R.drawable.ic_microphone_on
    val speakerResId =
        if (uiState.value.isSpeakerToggled) R.drawable.ic_speaker_off_fill else R.drawable.ic_speaker_on_fill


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
            // The navigation arguments win over the state values whenever b accepts them, so state
            // only fills in when they are rejected.
            showHeaderForUserName(
                userName = if (b(argUserName)) argUserName else uiState.value.userName,
                imageUrl = if (b(argAvtarImage)) argAvtarImage else uiState.value.avatarImage,
                callingState = uiState.value.callingState,
                callStateMessage = uiState.value.callStateMessage,
                onBackClick = { activity.videoCallHeaderBack(uiState, handleAction) },
                isCallFailure = uiState.value.isCallFailure
            )

            Spacer(modifier = Modifier.height(values.margins.medium))

            // Once connected, the timer joins the row and the items spread across the width.
            // Before that, the buttons stay centred.
            Row(
                modifier = Modifier
                    .fillMaxWidth(),
                horizontalArrangement = if (uiState.value.isCallConnected) Arrangement.SpaceBetween else Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                circularToggleButton(
                    showButton = uiState.value.showCameraButton,
                    isToggled = uiState.value.isCameraToggled,
                    toggledColor = colours.videoCallButton.toggledColor,
                    untoggledColor = colours.videoCallButton.untoggledColor,
                    resId = cameraResId,
                    text = LocalLanguageService.current.getFormattedString(R.string.video_call_camera),
                    onToggleClick = { videoCallingViewModel.cameraToggle() }
                )

                circularToggleButton(
                    showButton = uiState.value.showMicButton,
                    isToggled = uiState.value.isMicToggled,
                    toggledColor = colours.videoCallButton.toggledColor,
                    untoggledColor = colours.videoCallButton.untoggledColor,
                    resId = micResId,
                    text = LocalLanguageService.current.getFormattedString(R.string.incoming_call_content_mic),
                    onToggleClick = { videoCallingViewModel.micToggle() }
                )
                // speaker
                circularToggleButton(
                    showButton = true,
                    isToggled = uiState.value.isSpeakerToggled,
                    toggledColor = colours.videoCallButton.toggledColor,
                    untoggledColor = colours.videoCallButton.untoggledColor,
                    resId = speakerResId,
                    text = LocalLanguageService.current.getFormattedString(R.string.video_call_speaker),
                    onToggleClick = { videoCallingViewModel.speakerToggle() }
                )
                // The timer is only added when connected, which matches the SpaceBetween
                // arrangement chosen above.
                if (uiState.value.isCallConnected) callTimerView()
            }
        }

        // capture remote and local preview
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
            // The remote view is only drawn once connected, even if remoteVideoView is already
            // set.
            if (uiState.value.isCallConnected) {
                showRemotePreview(
                    remoteVideoView = uiState.value.remoteVideoView,
                    kidsWatch = uiState.value.kidsWatch
                )
            }

            // This runs as part of composition, so the event is sent again on every recomposition
            // while localVideoView stays null, not once per camera change.
            if (uiState.value.localVideoView == null) {
                handleAction(VideoCallingEvent.OnAnalyticsEvent(
                    eventAction = "Video Call Outgoing Camera off",
                    eventName = "Button Click",
                    buttonName = "Camera Off",
                    pageName = "Video Call In Progress",
                    eventType = 2,
                    outgoingCameraOff = "1",
                    incomingCameraOff = null
                ))
            }

            // When both views are null, this event and the outgoing one above are both sent in the
            // same pass.
            if (uiState.value.localVideoView == null && uiState.value.remoteVideoView == null) {
                handleAction(VideoCallingEvent.OnAnalyticsEvent(
                    eventAction = "Video Call Both Camera off",
                    eventName = "Button Click",
                    buttonName = "Both camera off",
                    pageName = "Video Call In Progress",
                    eventType = 2,
                    outgoingCameraOff = null,
                    bothCameraOff = "1"
                ))
            }
            // Drawn after the remote preview, so it sits above it in the Box. Before the call
            // connects, previewLocally is true and the local view is the only video shown.
            showLocalPreview(
                previewLocally = !uiState.value.isCallConnected,
                localVideoView = uiState.value.localVideoView,
                userImageUrl = videoCallingViewModel.userProfileManager.getUserProfileData()
                    ?.profile?.userProfile?.avatarUrl,
                headerEnd = { activity.videoCallHeaderBack(uiState, handleAction) },
                headerBack = { activity.videoCallHeaderBack(uiState, handleAction) },
                cameraOff = uiState.value.isCallFailure,
                cameraOffEvent = remember(handleAction) { { cameraOffEvent(handleAction) } },
                micOffEvent = remember(handleAction) { { micOffEvent(handleAction) } }
            )

            // Declared last in the Box so the banner overlays both previews instead of being
            // covered by them.
            if(uiState.value.showBanner){
                Column(
                    modifier = Modifier.fillMaxSize(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // The same banner background is passed both as a modifier and as the banner
                    // colour. Changing only one leaves the two out of step.
                    val bannerModifier = Modifier.background(
                        LocalTWTheme.current.currentColours.banner.background,
                        RectangleShape
                    )
                    TWStatusInfoBanner(
                        infoMessage = uiState.value.bannerText,
                        modifier = bannerModifier,
                        action = uiState.value.bannerAction,
                        actionTextColor = LocalTWTheme.current.currentColours.text.link,
                        color = LocalTWTheme.current.currentColours.banner.background,
                    )
                }
            }

        }
    }
}
