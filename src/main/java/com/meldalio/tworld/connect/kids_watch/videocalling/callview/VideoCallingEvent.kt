/*
 * Lists every action and command that the video calling screens and their view model exchange,
 * from call start and media toggles to permissions, previews and analytics. Because the class is
 * sealed, a when over it can be checked for exhaustiveness.
 */
package com.meldalio.tworld.connect.kids_watch.videocalling.callview

import android.content.Context
import android.view.View

sealed class VideoCallingEvent {
    /**
     * Carries everything needed to place a call: the engine's call type, the ACS token, the
     * device's ACS id and the contact id.
     */
    data class StartCall(
        val callType: com.garnolia.videocallingengine.model.CallType,
        val acsToken: String,
        val deviceAcsId: String,
        val contactID: String,
    ) : VideoCallingEvent()
    /**
     * The message is nullable, so a handler must cope with a failure that has no text.
     */
    data class CMD_SHOW_PREVIEW_FAILED_CONTAINER(
        val message: String?,
    ) : VideoCallingEvent()
    object CMD_START_CALL_CONNECTING_TIMER : VideoCallingEvent()
    data class EnableDisableMicToggle(val isEnabled: Boolean) : VideoCallingEvent()
    data class EnableDisableCameraToggle(val isEnabled: Boolean) : VideoCallingEvent()
    /**
     * A null view means there is no local preview surface to show.
     */
    data class LocalPreview(val view: View?) : VideoCallingEvent()
    data class EnableDisableSpeakerToggle(val isEnabled: Boolean) : VideoCallingEvent()
    object OnAcceptIncomingCallButtonClick : VideoCallingEvent()
    /**
     * Holds a Context, so an instance should not outlive the screen that created it.
     */
    class VideoCallingSettingRedirectAction(val context: Context) : VideoCallingEvent()
    class VideoCallingPermissionDialog(val visible: Boolean) : VideoCallingEvent()

    object OnRejectCall : VideoCallingEvent()

    object OnAcceptCall : VideoCallingEvent()

    data class RemotePreview(
        val view: View? = null
    ) : VideoCallingEvent()

    object ShowCameraPermissionDialog : VideoCallingEvent()

    object ShowRecordPermissionDialog : VideoCallingEvent()

    /**
     * Wraps the engine's CallType, which shares this simple name, hence the fully qualified type;
     * null is the default.
     */
    data class CallType(
        val callType: com.garnolia.videocallingengine.model.CallType? = null
    ) : VideoCallingEvent()

    object HangUp : VideoCallingEvent()

    object HidePermissionDialog : VideoCallingEvent()

    object SwitchCamera : VideoCallingEvent()

    object RetryOutgoingCall : VideoCallingEvent()

    /**
     * A class rather than an object, so each instance is distinct and compares by identity;
     * enabled is always true.
     */
    class AskVideoCallingPermission : VideoCallingEvent() {
        val enabled: Boolean = true
    }

    /**
     * eventVersion, clickToAction and pageView default to null; eventCategory, last, defaults to
     * "Video Calling".
     */
    data class OnAnalyticsEvent(
        val eventAction: String,
        val action: String,
        val label: String,
        val screenName: String,
        val eventVersion: Int? = null,
        val clickToAction: String? = null,
        val pageView: String? = null,
        val eventCategory: String = "Video Calling",
    ) : VideoCallingEvent()

    /**
     * A plain class, so two instances are never equal.
     */
    class OnBackButtonClicked : VideoCallingEvent()

    object GetLocalPreview : VideoCallingEvent()

    object CloseAndBack : VideoCallingEvent()


}
