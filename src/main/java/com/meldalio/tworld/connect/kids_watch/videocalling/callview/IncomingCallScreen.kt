/*
 * Shows the incoming video call screen for a watch: the caller's name, a large avatar, and Accept
 * and Ignore buttons, all driven by VideoCallingViewModel and its VideoCallingState. On first
 * composition, a LaunchedEffect fills the view model's call fields from the saved state or the
 * navigation arguments, then builds the incoming call state. It then either accepts the call at
 * once or asks for camera and microphone permissions. While the state's permission flag is set,
 * the permission result is checked, and a blocked or rationale result opens a dialog that leads to
 * the system settings. HeaderForUserName draws the two header lines.
 */
package com.meldalio.tworld.connect.kids_watch.videocalling.callview

import android.Manifest
import android.os.Bundle
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController
import com.meldalio.tworld.connect.utils.LocalActivity
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.buttons.TWFloatingActionButton
import com.meldalio.tworld.reusables.dialog.TWPrimaryDialog
import com.meldalio.tworld.reusables.images.NetworkImage
import com.meldalio.tworld.reusables.scaffold.TWScaffold
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getAccentTextStyle
import com.meldalio.tworld.twcore.base.BaseComponentActivity
import com.meldalio.tworld.twcore.base.BaseViewModel.Companion.updateState
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService
import com.meldalio.tworld.twcore.permission.PermissionResult
import com.meldalio.tworld.twcore.permission.requestPermissions
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.window.DialogProperties

@Composable
fun IncomingCallScreen(
    videoCallingViewModel: VideoCallingViewModel,
    uiState: VideoCallingState,
    arguments: Bundle? = null,
    navController: NavHostController
) {
    val colours = LocalTWTheme.current.colours
    val values = LocalTWValues.current
    // A bound method reference, so each UI callback below sends its VideoCallingEvent to the same
    // view model instance.
    val handleAction = videoCallingViewModel::onEvent
    // Kept as a Float so the avatar size can be derived from the width by plain division further
    // down.
    val screenWidth = LocalConfiguration.current.screenWidthDp.toFloat()
    val context = LocalContext.current
    // An unchecked cast: if the hosting activity is not a BaseComponentActivity, this throws
    // ClassCastException during composition.
    val activity = LocalActivity.current as BaseComponentActivity<*, *, *>

    val permissions = listOf(
        Manifest.permission.CAMERA,
        Manifest.permission.RECORD_AUDIO,
    )

    // This block is evaluated on every recomposition while the state flag is true, not only once.
    if (uiState.videoCallingPermissionAsked) {
        // The callback ignores results that are Allowed. It needs at least one Blocked or
        // Rationale result, such as a blocked camera, before it passes false to
        // askVideoCallingPermission and shows the settings dialog.
        requestPermissions(permissions) { result ->
            if (result.count { it !is PermissionResult.Allowed && (it is PermissionResult.Blocked || it is PermissionResult.Rationale) } > 0) {
                videoCallingViewModel.askVideoCallingPermission(false)
                handleAction(VideoCallingEvent.VideoCallingPermissionDialog(true))
            }
        }
    }
    // Keyed on Unit, so it runs once per entry into composition. It captures the uiState of that
    // first composition, so later state changes do not reach the checks inside it.
    LaunchedEffect(key1 = Unit) {
        videoCallingViewModel.navController = navController

        // Navigation arguments are used only when nothing was restored into the saved state
        if (videoCallingViewModel.savedStateHandle.keys().isEmpty()) {
            // With null arguments, the five fields keep whatever values the view model already
            // holds.
            arguments?.apply {
                // Bundle.getBoolean returns false for a missing key, so a launch without these
                // extras counts as not coming from a notification.
                videoCallingViewModel.isFromTopBarNotification = getBoolean("IS_FROM_TOP_BAR_NOTIFICATION")
                videoCallingViewModel.isFromLockScreenNotification = getBoolean("IS_FROM_LOCK_SCREEN_NOTIFICATION")
                videoCallingViewModel.selectedThingName = getString("SELECTED_THING_NAME") ?: ""
                videoCallingViewModel.selectedThingImage = getString("SELECTED_THING_IMAGE") ?: ""
                videoCallingViewModel.userAvatarUrl = getString("USER_AVATAR_URL") ?: ""
            }
        } else {
            // Each key is read on its own, so a saved state holding only some keys gets false or
            // "" for the rest.
            videoCallingViewModel.isFromTopBarNotification = videoCallingViewModel.savedStateHandle.get<Boolean>("IS_FROM_TOP_BAR_NOTIFICATION") ?: false
            videoCallingViewModel.isFromLockScreenNotification = videoCallingViewModel.savedStateHandle.get<Boolean>("IS_FROM_LOCK_SCREEN_NOTIFICATION") ?: false
            videoCallingViewModel.selectedThingName = videoCallingViewModel.savedStateHandle.get<String>("SELECTED_THING_NAME") ?: ""
            videoCallingViewModel.selectedThingImage = videoCallingViewModel.savedStateHandle.get<String>("SELECTED_THING_IMAGE") ?: ""
            videoCallingViewModel.userAvatarUrl = videoCallingViewModel.savedStateHandle.get<String>("USER_AVATAR_URL") ?: ""
        }

        // Called only after the five fields are filled from exactly one of the two sources above.
        videoCallingViewModel.updateState(videoCallingViewModel.handleArgumentsForIncomingCall())
        // Auto-accept needs all three: a top-bar notification launch, and mic and camera both
        // allowed in the captured state. If either permission is missing, the screen falls through
        // to the permission request instead.
        if (videoCallingViewModel.isFromTopBarNotification &&
            uiState.isMicAllowed && uiState.isCameraAllowed) {
            // When the repository's mic flag is already set, the service provider is closed before
            // acceptCall runs. The manual Accept button below skips this step.
            if (videoCallingViewModel.videoCallingRepository.isMicEnabled.get())
                videoCallingViewModel.videoCallingRepository.videoCallServiceProvider.close()
            videoCallingViewModel.acceptCall(context)
            handleAction(VideoCallingEvent.OnAcceptIncomingCallButtonClick)
        } else {
            handleAction(VideoCallingEvent.AskVideoCallingPermission())
        }
        // Sent once per launch of the effect, whichever branch was taken above.
        handleAction.invoke(
            VideoCallingEvent.OnAnalyticsEvent(
                "KIDS Incoming Video Call Screen", "Screen",
                "Incoming Video Call", "Incoming Video Call", 2, clickToAction = "1"
            )
        )
    }


    TWScaffold(
        modifier = Modifier
            .fillMaxSize(),
        containerColor = LocalTWTheme.current.colours.screenBackground.color,
    ) {
        // Shown while the state flag is true. Cancel, settings and a dismiss request each clear
        // it, so the dialog goes away only through the view model's state.
        if (uiState.isVideoCallPermissionDialogShowing) {
            TWPrimaryDialog(
                titleText = LocalLanguageService.current.getFormattedString(R.string.call_permissions),
                subTitleText = LocalLanguageService.current.getFormattedString(R.string.missing_required_permissions_are_needed_to_continue_please_allow_these_permissions_in_the_settings),
                leftButtonText = LocalLanguageService.current.getFormattedString(R.string.cancel),
                rightButtonText = LocalLanguageService.current.getFormattedString(R.string.settings),
                properties = DialogProperties(
                    dismissOnBackPress = false,
                    dismissOnClickOutside = false
                ),
                onLeftButtonClick = { handleAction(VideoCallingEvent.VideoCallingPermissionDialog(false)) },
                onDismissRequest = { handleAction(VideoCallingEvent.VideoCallingPermissionDialog(false)) },
                onRightButtonClick = {
                    handleAction(VideoCallingEvent.VideoCallingSettingRedirectAction(context))
                    handleAction(VideoCallingEvent.VideoCallingPermissionDialog(false))
                }
            )
        }
        // Children are stacked in the order written: header, buttons, then the avatar. The avatar
        // is drawn last, so it sits on top wherever they overlap.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .fillMaxHeight()
                .padding(values.paddings.screenPadding),
            contentAlignment = Alignment.TopStart,
        ) {
            // Writes the thing name to standard output each time this content recomposes.
            println("Thing name in UI state is " + uiState.thingName)
            // Passes the state's thingName straight through. Only a null value makes the header
            // use its fallback text.
            HeaderForUserName(kidsName = uiState.thingName)
            Row(
                modifier = Modifier
                    .padding(values.paddings.screenPadding)
                    .align(Alignment.BottomCenter)
            ) {
                // Accept button with its label
                Column(
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // Makes the same two calls as the auto-accept path, in the same order:
                    // acceptCall first, then the accept event.
                    TWFloatingActionButton(
                        action = {
                            videoCallingViewModel.acceptCall(context)
                            handleAction(VideoCallingEvent.OnAcceptIncomingCallButtonClick)
                        },
                        fabBgColor = colours.videoCallButton.background,
                        elevation = values.literals.fabElevation,
                        content = {
                            Icon(
                                painter = painterResource(R.drawable.ic_call_green),
                                LocalLanguageService.current.getFormattedString(R.string.accept_call_icon),
                                tint = colours.imagesTint.accent
                            )
                        }
                    )
                    // Text below Accept FAB
                    TWText(
                        text = LocalLanguageService.current.getFormattedString(R.string.accept_call),
                        color = colours.text.highlight
                    )
                }

                // Spacing between the two button columns, which together are centred at the bottom
                // of the Box.
                Spacer(modifier = Modifier.width(values.paddings.spacing))

                // Ignore button with its label
                Column(
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // The reject event is always sent. The task is closed only for launches from a
                    // notification, and this check reads those flags from uiState, not from the
                    // view model fields set at launch.
                    TWFloatingActionButton(
                        action = {
                            handleAction.invoke(VideoCallingEvent.OnRejectCall)
                            if (uiState.isFromTopBarNotification || uiState.isFromLockScreenNotification) {
                                // Removes the task from recents too, so a call opened from a
                                // notification does not leave the app behind after Ignore.
                                activity.finishAndRemoveTask()
                            }
                        },
                        fabBgColor = colours.videoCallButton.backgroundActive,
                        elevation = values.literals.fabElevation,
                        content = {
                            Icon(
                                painter = painterResource(R.drawable.ic_call_reject_new),
                                LocalLanguageService.current.getFormattedString(R.string.ignore_call_icon),
                                tint = colours.imagesTint.accent
                            )
                        }
                    )
                    // Text below Ignore FAB
                    TWText(
                        text = LocalLanguageService.current.getFormattedString(R.string.ignore_call),
                        color = colours.text.highlight
                    )
                }
            }

            // A square whose side is screenWidth / 1.4 dp. For example, a 280 dp wide screen gives
            // a 200 dp by 200 dp avatar, centred over the whole Box.
            NetworkImage(
                modifier = Modifier
                    .width((screenWidth/1.4F).dp)
                    .height((screenWidth/1.4F).dp)
                    .align(Alignment.Center)
                    .background(colours.imageBackGround.background),
                imageUrl = uiState.thingAvatarURL,
                placeHolder = R.drawable.ic_onboarding_phone,
                errorPlaceholder = R.drawable.ic_default_avatar,
                contentScale = ContentScale.Fit,
                cornerRadius = values.literals.imageRadius,
            )
        }
    }
}

/**
 * Draws two centred lines in the accent text style: the caller's name at 32 sp, then a localised
 * calling-you line at 20 sp.
 */
@Composable
fun HeaderForUserName(kidsName: String?) {
    val colours = LocalTWTheme.current.colours
    val values = LocalTWValues.current
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = values.paddings.topPadding),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // A null kidsName shows the localised calling string instead. An empty string is not
        // replaced and is drawn as it is.
        TWText(
            text = kidsName ?: LocalLanguageService.current.getFormattedString(R.string.calling),
            color = colours.text.highlight,
            style = getAccentTextStyle(
                fontSize = 32.sp,
                lineHeight = 39.sp,
            ),
            textAlign = TextAlign.Center,
            modifier = Modifier.align(Alignment.CenterHorizontally)
        )
        // Vertical gap between the name and the second line, taken from the theme's header
        // spacing.
        Spacer(modifier = Modifier.height(values.paddings.headerSpacing))
        TWText(
            text = LocalLanguageService.current.getFormattedString(R.string.calling_you),
            color = colours.text.highlight,
            style = getAccentTextStyle(
                fontSize = 20.sp,
                lineHeight = 25.sp,
            ),
            textAlign = TextAlign.Center,
            modifier = Modifier.align(Alignment.CenterHorizontally)
        )
    }
}
