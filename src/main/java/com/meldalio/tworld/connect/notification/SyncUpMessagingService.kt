/*
 * Receives push messages for video calls and call status, starts inbound calls through
 * VideoCallingRepository, and reacts to the engine's callbacks by ringing, showing an
 * incoming-call notification or opening the incoming-call screen. handleSyncUpNotification turns a
 * pipe-separated vCall value into caller fields and a PushNotificationInfo map, then starts the
 * call with this object as the listener, so the engine later calls onIncomingCall and
 * onIncomingCallEnded here. The caller fields and avatarBitmap are shared by these entry points,
 * and the bitmap is filled by background coroutines that may finish after a notification is
 * already built. Messages without vCall only post a status event, and only when their event is
 * VIDEO_CALL_STATUS.
 */
package com.meldalio.tworld.connect.notification

import android.accessibilityservice.AccessibilityServiceInfo
import android.app.ActivityManager
import android.app.KeyguardManager
import android.content.Context
import android.graphics.Bitmap
import android.os.PowerManager
import android.view.accessibility.AccessibilityManager

import androidx.core.app.NotificationManagerCompat

import com.azure.android.communication.calling.PushNotificationInfo
import com.azure.android.communication.calling.VideoStreamRendererView
import com.google.firebase.messaging.RemoteMessage
import com.instabug.library.logging.InstabugLog
import com.meldalio.tworld.connect.data.remote.repository.VideoCallingRepository
import com.meldalio.tworld.connect.kids_watch.videocalling.callview.OnIncomingCallEndedEvent
import com.meldalio.tworld.connect.kids_watch.videocalling.callview.VideoCallNotificationReceivedEvent
import com.meldalio.tworld.connect.utils.BitmapUtils
import com.meldalio.tworld.connect.utils.VideoCallNotificationUtil
import com.meldalio.tworld.dashboardinterface.IDashboardBuilder
import com.meldalio.tworld.feature.connectinterface.notifications.ISyncUpMessagingService
import com.meldalio.tworld.feature.connectinterface.preferences.ISyncUpPreference
import com.meldalio.tworld.twcore.utils.RingtoneUtil
import com.valsaro.core.navigation.NavigationManager
import com.valsaro.core.navigation.Route
import com.garnolia.videocallingengine.events.VideoCallEventListener
import com.garnolia.videocallingengine.model.CallType
import com.garnolia.videocallingengine.model.VideoCallError

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.greenrobot.eventbus.EventBus

import timber.log.Timber

/**
 * Service class responsible for handling sync-up messaging notifications.
 */
@Singleton
class SyncUpMessagingService @Inject constructor(
    private val context: Context,
    private val videoCallingRepository: VideoCallingRepository,
    private val syncUpPreference: ISyncUpPreference,
    private val dashboardBuilder: IDashboardBuilder,
    private val navigationManager: NavigationManager
) : ISyncUpMessagingService, VideoCallEventListener {
    /**
     * No Job is kept for this scope, so avatar loads and call starts launched on it run as
     * fire-and-forget work on the default dispatcher.
     */
    private val scope = CoroutineScope(Dispatchers.Default)

    /**
     * These caller fields are first set from the push payload and then replaced in onIncomingCall
     * with the values of the kid whose phone number matches.
     */
    private var displayName: String? = null
    private var callerId: String? = null
    private var thingId: String? = null
    private var avatarUrl: String? = null
    /**
     * Volatile because it is written from scope coroutines and read on the thread that runs
     * onIncomingCall.
     */
    @Volatile
    private var avatarBitmap: Bitmap? = null

    /**
     * Handles incoming sync-up notifications.
     *
     * @param remoteMessage The remote message received from the notification.
     */
    override fun handleSyncUpNotification(remoteMessage: RemoteMessage) {
        // Both stay null when the data map is empty, so a message with only a notification payload
        // never posts the status event below.
        var type: String? = null
        var videoCallStatusDetail: String? = null

        if (remoteMessage.data.isNotEmpty()) {
            type = remoteMessage.data["event"]
            videoCallStatusDetail = remoteMessage.data["detail"]

            Timber.d("onMessageReceived Message data payload videocallstatus: $videoCallStatusDetail")
        }
        // When vCall is present, the notification payload is ignored even if the message also has
        // one.
        if (remoteMessage.data.containsKey("vCall")) {
            Timber.tag("Notification payload")
            Timber.d("Notification payload: ${remoteMessage.data.keys}")
            InstabugLog.d("Notification payload for Video Calling: ${remoteMessage.data.keys}")


            // The value needs at least seven parts, or get throws. For example, "a|b|c|d|e|f|g"
            // gives event a, thingId b, acsToken c, callId d, cp e and displayName g, and part f
            // is never read.
            val vCall = remoteMessage.data["vCall"]?.split("|")

            val data = HashMap<String, String>()
            data["event"] = vCall?.get(0).orEmpty()
            data["thingId"] = vCall?.get(1).orEmpty()
            data["acsToken"] = vCall?.get(2).orEmpty()
            data["callId"] = vCall?.get(3).orEmpty()
            data["cp"] = vCall?.get(4).orEmpty()
            // callerId is always empty here, so the callerId field is also empty until the next
            // push.
            data["callerId"] = ""
            data["displayName"] = vCall?.get(6).orEmpty()
            // Fixed entries added next to the parsed ones before the map is given to
            // PushNotificationInfo.fromMap.
            data["eventId"] = "107"
            data["videoCall"] = "true"

            val acsToken = data["acsToken"]
            thingId = data["thingId"]
            displayName = data["displayName"]
            // Until the engine calls onIncomingCall, these values are what any notification would
            // show.
            callerId = data["callerId"]
            // avatarUrl is whatever the last onIncomingCall stored. It is null before any
            // call, and an empty string is used then.
            InstabugLog.d("thingAvatarURL: $avatarUrl")
            val avatarURL = avatarUrl ?: ""
            // The avatar load and the call start are separate coroutines with no ordering, so
            // avatarBitmap may still hold the previous image until this load completes.
            scope.launch {
                avatarBitmap = BitmapUtils.getBitmapDescriptorFromUrl(context, avatarURL)
            }


            scope.launch {
                val pushNotificationInfo = PushNotificationInfo.fromMap(data)
                // Passing this instance as listener routes the engine's call callbacks, including
                // onIncomingCall and onIncomingCallEnded, back here.
                videoCallingRepository.startCall(thingId.orEmpty(),acsToken?:"", false, pushNotificationInfo,this@SyncUpMessagingService, CallType.INBOUND)
                InstabugLog.d("Azure handlePush() is successful")
            }
        } else {
            // Check if message contains a notification payload.
            remoteMessage.notification?.let {
                Timber.d("onMessageReceived Message Notification Title: ${it.title}")
                Timber.d("onMessageReceived Message Notification Body: ${it.body}")
                // type comes from the data map's event key, so a message with both a notification
                // and event VIDEO_CALL_STATUS posts the title, body and detail to EventBus
                // subscribers.
                if(type == "VIDEO_CALL_STATUS"){
                    EventBus.getDefault().post(
                        VideoCallNotificationReceivedEvent(title = it.title, body = it.body, videoCallStatusDetail)
                    )
                }
            }
        }
    }

    override fun onIncomingCall(videoCallId: String, phoneNumber: String?) {
        // The kid is matched by full phone number with country code. A null phone number or no
        // match leaves kid null, and the three fields below become empty strings.
        val kid = syncUpPreference.getKidList().firstOrNull { it.fullPhoneNumberWithCountryCode == phoneNumber }

        // Captured before the fields are overwritten so the new URL can be compared with the one
        // the current bitmap was loaded for.
        val previousAvatarUrl = avatarUrl
        this.thingId = kid?.id ?: ""
        this.displayName = kid?.name ?: ""
        this.avatarUrl = kid?.avatarUrl ?: ""

        val avatarURL = avatarUrl.orEmpty()
        // A bitmap loaded for another caller's avatar is dropped, not shown for this caller.
        if (avatarURL != previousAvatarUrl) {
            avatarBitmap = null
        }
        scope.launch {
            avatarBitmap = BitmapUtils.getBitmapDescriptorFromUrl(context, avatarURL)
        }

        // Play call ringtone
        RingtoneUtil.startPlaying()
        // Ends up false only when a foreground process lists this app's package, so true means the
        // app is not in the foreground.
        var isAppAlive = true
        val am = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val procInfos = am.runningAppProcesses
        for (i in procInfos.indices) {
            if (procInfos[i].importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                for (j in procInfos[i].pkgList.indices) {
                    if (procInfos[i].pkgList[j] == context.getPackageName()) {
                        isAppAlive = false
                    }
                }
            }
        }
        // The notification path is taken when the app is not in the foreground, or when the mic
        // flag is set even if it is in the foreground. The camera flag is false on this path and
        // true on the in-app route below.
        if (isAppAlive || videoCallingRepository.isMicEnabled.get()) {
            videoCallingRepository.isCameraEnabled.set(false)
            // App is in background, show notification
            Timber.tag("Incoming call")
            Timber.d("Showing Incoming call notification")
            // Play call ringtone
            RingtoneUtil.startPlaying()
            val keyguardManager: KeyguardManager = context.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
            InstabugLog.d("Is phone secured with passcode: ${keyguardManager.isDeviceSecure} ")
            // On a secure device, the top-bar notification is shown when the device is unlocked
            // and no spoken-feedback accessibility service is on, or when the mic flag is set.
            // Every other case uses the lock-screen notification, which does not receive
            // avatarBitmap.
            if (keyguardManager.isDeviceSecure) {

                if ((!(context.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager).isDeviceLocked
                        && !isAccessibilityServiceEnabled()) || videoCallingRepository.isMicEnabled.get()
                ) {
                    VideoCallNotificationUtil.showTopBarCallNotification(context,
                        thingId ?: "",
                        displayName ?: "", avatarUrl ?: "", callerId ?: "",avatarBitmap, dashboardBuilder)
                }else{
                    VideoCallNotificationUtil.showLockScreenCallNotification(
                        context, thingId ?: "", displayName ?: "", avatarUrl ?: "", callerId ?: "" ,
                        dashboardBuilder)
                }
            } else {
                val keyguardManager: KeyguardManager =
                    context.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
                InstabugLog.d("Is Screen locked with just a swipe: ${keyguardManager.isKeyguardLocked}")
                // On a device without a secure lock, a swipe-locked keyguard always gets the
                // lock-screen notification.
                if (keyguardManager.isKeyguardLocked) {
                    VideoCallNotificationUtil.showLockScreenCallNotification(
                        context, thingId ?: "", displayName ?: "", avatarUrl ?: "", callerId ?: "" , dashboardBuilder
                    )
                } else {
                    val powerManager = context.getSystemService(Context.POWER_SERVICE) as PowerManager
                    InstabugLog.d("Is phone awake: ${powerManager.isInteractive} ")
                    InstabugLog.d("Is phone awake and Interactive ${powerManager.isScreenOn}")
                    // For example, an unlocked, interactive screen with a screen reader running
                    // falls through to the lock-screen notification instead of the top bar.
                    if (powerManager.isInteractive && !isAccessibilityServiceEnabled()) {
                            VideoCallNotificationUtil.showTopBarCallNotification(context, thingId ?: "", displayName ?: "", avatarUrl ?: "", callerId ?: "",avatarBitmap, dashboardBuilder)
                    } else {
                        VideoCallNotificationUtil.showLockScreenCallNotification(context, thingId ?: "", displayName ?: "", avatarUrl ?: "", callerId ?: "",  dashboardBuilder)
                    }
                }
            }
        } else {
            videoCallingRepository.isCameraEnabled.set(true)
            // App is in foreground
            navigationManager.navigateToRoute(
                Route.KidsWatch.buildIncomingCallRoute(
                    this.displayName ?: "",
                    this.avatarUrl ?: "",
                    "",
                    false,
                    false,
                )
            )
        }
    }

    /**
     * Engine errors are only logged, and no caller state is reset here.
     */
    override fun onError(error: VideoCallError) {
        InstabugLog.d("Azure handlePush() failed: ${error.code} ${error.message}")
    }

    override fun onCallRetry(callId: String) {
        TODO("Not yet implemented")
    }

    override fun onCallStateChanged(
        callId: String?,
        state: String
    ) {
        TODO("Not yet implemented")
    }

    override fun onRemoteVideoView(view: VideoStreamRendererView) {
        TODO("Not yet implemented")
    }

    override fun onRemoteVideoStreamRemoved() {
        TODO("Not yet implemented")
    }

    override fun onOutgoingCallEnded(errorCode: Int, callId: String?) {
        TODO("Not yet implemented")
    }

    override fun onCallEnded(errorCode: Int, callId: String?) {
        TODO("Not yet implemented")
    }

    override fun onIncomingCallEnded(errorCode: Int, callId: String, callerName: String) {
        // Clearing the mic flag means the next onIncomingCall no longer forces the notification
        // path while the app is in the foreground.
        videoCallingRepository.isMicEnabled.set(false)

        RingtoneUtil.stopPlaying()
        EventBus.getDefault().post(OnIncomingCallEndedEvent())
        InstabugLog.d("Incoming call ended reason: $errorCode")
        // Cancels notifications by the fixed ids 1 and 2. Cancelling an id that is not showing has
        // no effect.
        NotificationManagerCompat.from(context).cancel(1)
        NotificationManagerCompat.from(context).cancel(2)

    }

    /**
     * Returns true only when accessibility is enabled and at least one enabled service gives
     * spoken feedback. The incoming-call logic uses this to choose the lock-screen notification
     * over the top bar.
     */
    private fun isAccessibilityServiceEnabled(): Boolean {
        val accessibilityManager = (context.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager)
        if (accessibilityManager.isEnabled) {
            val enabledServices = accessibilityManager.getEnabledAccessibilityServiceList(AccessibilityServiceInfo.FEEDBACK_SPOKEN)
            // The non-null assertion throws if the manager returns a null list.
            if (enabledServices!!.isNotEmpty()) {
                return true
            }
        }
        return false
    }
}
