package com.meldalio.tworld.connect.kids_watch.videocalling.callview

import android.os.Bundle
import android.view.View
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.meldalio.tworld.connect.utils.LocalActivity
import com.meldalio.tworld.feature.connectinterface.models.kidswatch.KidsWatch
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.images.NetworkImage
import com.meldalio.tworld.reusables.scaffold.TWScaffold
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getMediumTextStyle
import com.meldalio.tworld.twcore.base.BaseComponentActivity

/**
 * The call screen: it places the outgoing call or takes over the accepted incoming one from the
 * route's arguments, then shows the call's header, controls and previews.
 */
@Composable
fun showVideoCallScreen(arguments: Bundle?, videoCallingViewModel: VideoCallingViewModel) {
    val uiState = videoCallingViewModel.state.collectAsStateWithLifecycle()
    val context = LocalContext.current
    val activity = LocalActivity.current as BaseComponentActivity<*, *, *>
    val handleAction = videoCallingEventHandler(videoCallingViewModel)
    val thingName = arguments?.getString("SELECTED_THING_NAME")
    val thingImage = arguments?.getString("SELECTED_THING_IMAGE")

    LaunchedEffect(key1 = Unit) {
        videoCallingViewModel.updateState {
            it.copy(
                thingId = arguments?.getString("SELECTED_THING_ID") ?: it.thingId,
                thingName = thingName ?: it.thingName,
                thingAvatarURL = thingImage ?: it.thingAvatarURL,
            )
        }
        startVideoCall(
            videoCallingViewModel,
            context,
            arguments?.getString("VIDEO_CALL_TYPE").orEmpty(),
            handleAction,
            arguments?.getString("ACS_TOKEN").orEmpty(),
            arguments?.getString("DEVICE_ACS_ID").orEmpty(),
            arguments?.getString("CONTACT_ID").orEmpty(),
            uiState
        )
    }

    TWScaffold(modifier = Modifier.fillMaxSize()) {
        VideoCallScreenContent(
            uiState, thingName, thingImage, activity, handleAction,
            LocalTWTheme.current.colours, LocalTWValues.current, videoCallingViewModel
        )
    }
}

@Composable
fun HeaderForUserName(
    name: String?,
    avatarUrl: String?,
    callState: String,
    callStateMsg: String?,
    isCallFailure: Boolean,
    onHangUp: () -> Unit
) {
    val colours = LocalTWTheme.current.colours
    val values = LocalTWValues.current
    Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        NetworkImage(
            modifier = Modifier.size(values.images.circularSize),
            imageUrl = avatarUrl,
            errorPlaceholder = R.drawable.ic_default_avatar,
            makeCircular = true,
        )
        Column(modifier = Modifier.weight(1f).padding(horizontal = values.paddings.medium)) {
            TWText(text = name.orEmpty(), style = getMediumTextStyle().copy(color = colours.text.primary))
            Row(verticalAlignment = Alignment.CenterVertically) {
                TWText(text = callStateMsg ?: callState, color = colours.text.primary)
                // The dots run while the call is still being set up.
                if (!isCallFailure && callState != "CONNECTED" && callState != "DISCONNECTED") DotAnimationView()
            }
        }
        HangUpButton(onHangUp = remember(onHangUp) { HeaderHangUpAction(onHangUp)::invoke })
    }
}

/** The remote video once it renders, else the watch's avatar. */
@Composable
fun ShowRemotePreview(remoteVideo: View?, kidsWatch: KidsWatch?) {
    if (remoteVideo != null) {
        AndroidView(factory = RemotePreviewLayoutFactory(remoteVideo), modifier = Modifier.fillMaxSize())
    } else {
        NetworkImage(
            modifier = Modifier.fillMaxSize(),
            imageUrl = kidsWatch?.avatarUrl,
            errorPlaceholder = R.drawable.ic_default_avatar,
        )
    }
}

/**
 * Before the call connects the local video fills the screen with the camera switch, retry and
 * hang-up buttons; once connected it shrinks to a window the user can drag.
 */
@Composable
fun ShowLocalPreview(
    isPreviewVisible: Boolean,
    localVideo: View?,
    contactAvatar: String?,
    onDeclineCall: () -> Unit,
    onCloseAndBack: () -> Unit,
    isCallFailure: Boolean,
    onCameraSourceChange: () -> Unit,
    onRetryCall: () -> Unit
) {
    val colours = LocalTWTheme.current.colours
    val values = LocalTWValues.current
    if (isPreviewVisible) {
        Box(modifier = Modifier.fillMaxSize()) {
            if (localVideo != null) {
                LocalVideoAvailable(localVideo, true)
            } else {
                LocalVideoNotAvailablePIPWindow(contactAvatar.orEmpty())
            }
            Row(
                modifier = Modifier.align(Alignment.BottomCenter).padding(values.paddings.screenPadding),
                horizontalArrangement = Arrangement.spacedBy(values.paddings.medium),
                verticalAlignment = Alignment.CenterVertically
            ) {
                IconButton(onClick = LocalPreviewCameraSourceAction(onCameraSourceChange)::invoke) {
                    LocalPreviewIconWithPainter(painterResource(R.drawable.ic_camera_neg_48dp), colours)()
                }
                if (isCallFailure) {
                    IconButton(onClick = LocalPreviewRetryAction(onRetryCall)::invoke) {
                        LocalPreviewIconAlt(colours)()
                    }
                }
                HangUpButton(onHangUp = LocalPreviewHangUpAction(isCallFailure, onCloseAndBack, onDeclineCall)::invoke)
            }
        }
    } else {
        val offsetX = remember { mutableFloatStateOf(0f) }
        val offsetY = remember { mutableFloatStateOf(0f) }
        Box(
            modifier = Modifier
                .offset { LocalPreviewOffset(offsetX, offsetY)(this) }
                .pointerInput(Unit) { LocalPreviewDragGestures(offsetX, offsetY)(this) }
                .padding(values.paddings.medium)
                .width(values.images.circularSizeLarge * 1.5f)
                .height(values.images.circularSizeLarge * 2)
        ) {
            if (localVideo != null) {
                LocalVideoAvailable(localVideo, false)
            } else {
                LocalVideoNotAvailablePIPWindow(contactAvatar.orEmpty())
            }
        }
    }
}

@Composable
fun LocalVideoAvailable(localVideo: View, isPreviewVisible: Boolean) {
    val context = LocalContext.current
    AndroidView(
        factory = LocalVideoAvailableViewFactory(context, localVideo),
        modifier = if (isPreviewVisible) Modifier.fillMaxSize() else Modifier.fillMaxSize().padding(LocalTWValues.current.paddings.xSmall)
    )
}

/** Stands in for the local video when there is none: the user's avatar with a camera sign. */
@Composable
fun LocalVideoNotAvailablePIPWindow(contactAvatar: String) {
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        NetworkImage(
            modifier = Modifier.fillMaxSize(),
            imageUrl = contactAvatar,
            errorPlaceholder = R.drawable.ic_default_avatar,
        )
        LocalPreviewCameraIcon(LocalTWTheme.current.colours)()
    }
}
