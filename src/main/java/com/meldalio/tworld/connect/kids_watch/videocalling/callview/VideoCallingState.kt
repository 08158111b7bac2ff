/*
 * Holds one immutable snapshot of a video call screen: call session identifiers and status,
 * camera, microphone and speaker toggles, permission prompts and results, warning content, the
 * watch and avatars, and the local and remote video views.
 */
package com.meldalio.tworld.connect.kids_watch.videocalling.callview

import android.view.View
import com.meldalio.tworld.feature.connectinterface.models.kidswatch.KidsWatch

/**
 * As a data class, updates come from copy(), which yields a new instance. Equality checks every
 * property, and the two View properties compare by reference.
 */
data class VideoCallingState(
    val loading: Boolean,
    val cameraEnable: Boolean,
    val micEnable: Boolean,
    val speakerEnable: Boolean,
    val showSnackBar: Boolean,
    val selectedWatch: KidsWatch?,
    val isCameraAllowed: Boolean,
    val isMicAllowed: Boolean,
    val localPreview: View?,
    val remotePreview: View?,
    val callState: String,
    val callId: String?,
    val callerId: String?,
    val isConnected: Boolean,
    val isCallFailure: Boolean,
    val callType: String?,
    val callStateMsg: String?,
    val isPermissionDialogShowing: Boolean,
    val permissionDialogTitle: String,
    val permissionDialogDescription: String,
    val isWarringEnable: Boolean,
    val warningMessage: String,
    val warningIcon: Int,
    val thingId: String,
    val thingName: String,
    val thingAvatarURL: String,
    val userAvatarURL: String,
    val deviceACSID: String,
    val isFromTopBarNotification: Boolean,
    val isFromLockScreenNotification: Boolean,
    val askCameraAndMicPermissions: Boolean,
    val cameraPermissionAsked: Boolean,
    val micPermissionAsked: Boolean,
    val videoCallingPermissionAsked: Boolean,
    val isVideoCallPermissionDialogShowing: Boolean,
)
