/*
 * Receives Firebase Cloud Messaging pushes and routes each one by the keys in its data map to
 * exactly one branch: an FCMHandlerImpl instance, Airship, a background download job, a
 * notification built by PushMessageParser, an Adobe Journey Optimizer notification, or the sync-up
 * service as the fallback. The branches are tried in order, so a message that matches several keys
 * goes to the first. The two branches that build notifications create their own channels but both
 * post under id 1. onNewToken passes each new token to Airship. When the token differs from the
 * stored visitor id, it also collects a feature flag in a shared scope, and a job held in the
 * companion object keeps only one such collection running.
 */
package com.meldalio.tworld.notification

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.Gson
import com.evdedex.infra.errors.ErrorCode
import com.evdedex.infra.log.LPLog
import com.evdedex.infra.messaging_ui.uicomponents.PushMessageParser
import com.meldalio.tworld.analytics.adobe.AdobeNotification
import com.meldalio.tworld.analytics.adobe.TmoAdobeXDM
import com.meldalio.tworld.dashboardinterface.IDashboardBuilder
import com.meldalio.tworld.feature.connectinterface.notifications.ISyncUpMessagingService
import com.meldalio.tworld.feature.discoverinterface.common.DownloadWorker
import com.meldalio.tworld.feature.discoverinterface.util.GlobalInfo
import com.meldalio.tworld.twcore.utils.NotificationUnreadMessageCount
import com.pelvimex.authenticator.model.AuthDataModels
import com.valsaro.core.featureflags.domain.model.FeatureStatus
import com.valsaro.core.featureflags.domain.usecase.GetFeatureFlagByNameUseCase
import com.valsaro.fcmhandler.FCMHandlerImpl
import com.valsaro.fusioncore.TmoAnalyticsProvider
import com.urbanairship.push.PushMessage
import com.urbanairship.push.PushProviderBridge
import com.urbanairship.push.fcm.AirshipFirebaseIntegration
import com.urbanairship.push.fcm.FcmPushProvider
import dagger.hilt.android.AndroidEntryPoint
import java.util.LinkedHashMap
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject
import timber.log.Timber

/**
 * Hilt fills the lateinit fields when the service is created, so none of them may be read before
 * then.
 */
@AndroidEntryPoint
class TWorldMessagingService : Hilt_TWorldMessagingService() {

    @Inject
    lateinit var iSyncUpMessagingService: ISyncUpMessagingService

    @Inject
    lateinit var dashboardBuilder: IDashboardBuilder

    @Inject
    lateinit var tmoAnalyticsProvider: TmoAnalyticsProvider

    @Inject
    lateinit var adobeNotification: AdobeNotification

    @Inject
    lateinit var authDataModels: AuthDataModels

    @Inject
    lateinit var getFeatureFlagByNameUseCase: GetFeatureFlagByNameUseCase

    @Inject
    lateinit var globalInfo: GlobalInfo

    /**
     * Worked example: data {"config": "x", "platform": "ajo"} takes the config branch, so a
     * download job is enqueued and no notification is shown.
     */
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)

        Timber.i("Notification received")

        Timber.d("SyncUpNotification received : " + remoteMessage.data)
        if (remoteMessage.data.containsKey("Device_Details") || remoteMessage.data.containsKey("tmoID")) {
            // A LinkedHashMap keeps the OAuth entries in the order getOAuth returns them before
            // they are handed to the handler as tags.
            val tags: MutableMap<String, String> = LinkedHashMap()
            tags.putAll(authDataModels.getOAuth())
            authDataModels.environment.getEnvironmentName()
            val visitorInstance = FCMHandlerImpl.getInstance("PROD")
            visitorInstance.onMessageReceived(remoteMessage, tags)
        } else if (remoteMessage.data.containsKey("com.urbanairship.push.ALERT")) {
            // If message has the alert key. Send to Urban Airship for processing.
            val processPushRequest = PushProviderBridge.processPush(FcmPushProvider::class.java, PushMessage(remoteMessage.data))
            // executeSync does the Airship processing on the calling thread, so it finishes before
            // onMessageReceived returns.
            processPushRequest.executeSync(applicationContext)
        } else if (remoteMessage.data.containsKey("config")) {
            val context = applicationContext
            // The worker gets no input data from the message. The value under "config" only
            // selects this branch, and WorkManager runs the job later, outside this call.
            val downloadWorkRequest = OneTimeWorkRequest.Builder(DownloadWorker::class.java).build()
            val workManager = WorkManager.getInstance(context)
            workManager.enqueue(listOf(downloadWorkRequest))
        } else if (remoteMessage.data["payload"]?.contains("brandId") == true) {
            // "payload" exists here; brandId is read from it.
            val payload = remoteMessage.data.getValue("payload")
            // The branch was chosen by a text match on the raw payload, not by parsing it. The
            // payload is parsed as JSON only here, to read brandId.
            val brandId = JSONObject(payload).getString("brandId")

            val map = remoteMessage.data
            var pushMessage: com.evdedex.infra.model.PushMessage? = null
            // Every data entry is copied into the Bundle as a string extra. If parsing throws, the
            // error is logged and pushMessage stays null, so neither the unread-count event nor a
            // notification follows.
            try {
                val bundle = Bundle()
                for ((key, value) in map.entries) {
                    bundle.putString(key, value)
                }
                pushMessage = PushMessageParser.parse(this, brandId, bundle)
            } catch (e: Exception) {
                LPLog.f(
                    "PushMessageParser",
                    ErrorCode.ERR_0000010A,
                    "Push message parsing error",
                    e
                )
            }

            // If there is something to notify - notify the user
            if (pushMessage != null) {
                // Announce the new unread message
                EventBus.getDefault()
                    .post(NotificationUnreadMessageCount.onUnreadMessageuccess)

                val mNotificationManager = NotificationChannel(
                    CHANNEL_ID, CHANNEL_NAME,
                    NotificationManager.IMPORTANCE_DEFAULT
                )
                // A channel's importance takes effect when the channel is first created. Later
                // createNotificationChannel calls with the same id do not raise it.
                mNotificationManager.importance = NotificationManager.IMPORTANCE_HIGH
                (getSystemService(NOTIFICATION_SERVICE) as NotificationManager).createNotificationChannel(
                    mNotificationManager
                )

                val builder = Notification.Builder(this, CHANNEL_ID)
                val msgId = pushMessage.pushMessageId
                //FLAG_IMMUTABLE flag is required Android S(31)
                val flag =
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT else PendingIntent.FLAG_UPDATE_CURRENT
                // FLAG_UPDATE_CURRENT with request code 0 reuses any matching PendingIntent and
                // replaces its extras. An earlier notification therefore ends up opening with the
                // latest notification_message_id.
                val notificationIntent = dashboardBuilder.buildIntent()
                notificationIntent.putExtra("notification_extra", true)
                notificationIntent.putExtra("notification_message_id", msgId)
                val pendingIntent = PendingIntent.getActivity(this, 0, notificationIntent, flag)
                // Set all the common attributes
                builder
                    .setContentIntent(pendingIntent)
                    .setContentTitle(pushMessage.title)
                    .setAutoCancel(true)
                    .setDefaults(Notification.DEFAULT_LIGHTS or Notification.DEFAULT_SOUND)
                    .setSmallIcon(2131755008)
                    .setNumber(pushMessage.currentUnreadMessagesCounter)
                    .setStyle(
                        Notification.InboxStyle()
                            .addLine(pushMessage.message)
                            .addLine(if (TextUtils.isEmpty(pushMessage.from)) "" else pushMessage.from)
                    )
                // A non-empty sender replaces the title set above, and the message becomes the
                // content text. Otherwise only the inbox lines carry the message.
                if (!TextUtils.isEmpty(pushMessage.from)) {
                    builder.setContentTitle(pushMessage.from).setContentText(
                        pushMessage.message
                    )
                }
                val notificationBuilder = builder
                    .setCategory(Notification.CATEGORY_MESSAGE)
                    .setPriority(Notification.PRIORITY_HIGH)
                // setTimeoutAfter reads its argument as milliseconds, so a lookBackPeriod of 60000
                // dismisses the notification after one minute.
                notificationBuilder.setTimeoutAfter(pushMessage.lookBackPeriod.toLong())
                (getSystemService(NOTIFICATION_SERVICE) as NotificationManager).notify(
                    1, notificationBuilder.build()
                )
            }
        } else if (remoteMessage.data.containsKey("platform") && remoteMessage.data["platform"] == "ajo") {
            // Generate Notification when AJO is enabled
            val intentActivity = dashboardBuilder.buildIntent().apply {
                // The deep link below prefers "uri" over "cta_id". If neither key is present, the
                // intent keeps no data. Tracking runs before the title and body check, so an
                // impression is recorded even when no notification is shown.
                putExtra("ADOBE_FIREBASE_NOTIFICATION", true)
            }

            // Add deeplink to push notification
            remoteMessage.data.let {
                (it["uri"] ?: it["cta_id"])?.let { link ->
                    intentActivity.data = Uri.parse(link)
                }
            }

            // Track notification impression
            remoteMessage.data.let {
                // The id comes from "_mId", then the XDM payload, else a fresh random UUID.
                val messageId = getMessageIdFromNotificationPayload(it)
                adobeNotification.trackNotification(intentActivity, messageId, it)
                adobeNotification.trackNotificationForLocalImpressions(intentActivity)
            }

            val data = remoteMessage.data
            // Elvis only skips null values, so a present but empty "notification_title" wins over
            // a non-empty "title". Example: {"title": "Hi", "adb_title": "X"} gives "Hi", and a
            // map with none of the three keys gives "".
            val title: String = data["notification_title"] ?: data["title"] ?: data["adb_title"] ?: ""
            val body: String = data["notification_body"] ?: data["body"] ?: data["adb_body"] ?: ""
            // Check if message contains a notification payload.
            if (title.isNotEmpty() || body.isNotEmpty()) {
                //FLAG_IMMUTABLE flag is required Android S(31)
                val flag =
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT else PendingIntent.FLAG_UPDATE_CURRENT
                // The immutability flag follows the same API-level rule as the other notification
                // branch.
                val pendingIntent = PendingIntent.getActivity(this, 0, intentActivity, flag)
                Timber.d("Notification $title, body: $body")

                // This is a separate channel from the EvdeDex one. As above, IMPORTANCE_HIGH
                // applies only at first creation.
                val mNotificationChannel = NotificationChannel(
                    NOTIFICATION_ID, NOTIFICATION_NAME,
                    NotificationManager.IMPORTANCE_DEFAULT
                )
                mNotificationChannel.importance = NotificationManager.IMPORTANCE_HIGH
                (getSystemService(NOTIFICATION_SERVICE) as NotificationManager).createNotificationChannel(
                    mNotificationChannel
                )

                val builder = Notification.Builder(this, NOTIFICATION_ID)
                builder
                    .setContentIntent(pendingIntent)
                    .setAutoCancel(true)
                    .setDefaults(Notification.DEFAULT_LIGHTS or Notification.DEFAULT_SOUND)
                    .setSmallIcon(2131755008)
                    // When message does not include notification title. Just send notification without title.
                    .apply {
                        if (title.isNotEmpty()) {
                            setContentTitle(title)
                        }
                        // A non-empty body supplies both the collapsed text and the expanded
                        // BigTextStyle text. An empty body leaves both unset.
                        if (body.isNotEmpty()) {
                            setContentText(body)
                            setStyle(Notification.BigTextStyle().bigText(body))
                        }
                    }
                // This uses the same notify id 1 as the EvdeDex branch, so each replaces the
                // other on screen.
                builder.setCategory(Notification.CATEGORY_MESSAGE)
                val notification = builder.setPriority(Notification.PRIORITY_HIGH).build()
                (getSystemService(NOTIFICATION_SERVICE) as NotificationManager).notify(1, notification)
            }
        } else {
            // Every message whose keys match none of the branches above goes to the sync-up
            // service, including a message with empty data.
            iSyncUpMessagingService.handleSyncUpNotification(remoteMessage)
        }
    }

    // Takes the message id from "_mId", else from the XDM payload, else a random one
    private fun getMessageIdFromNotificationPayload(data: Map<String, String>): String {
        // "_mId" wins even when "_xdm" is also present. A key that maps to null falls through to
        // the XDM check.
        if (data.containsKey("_mId")) {
            val messageId = data["_mId"]
            if (messageId != null) {
                return messageId
            }
        }
        if (data.containsKey("_xdm")) {
            try {
                // If the JSON parses but any level down to messageID is missing, a random UUID is
                // returned from inside the try. If parsing throws, the error is logged and
                // execution falls through to the random UUID below.
                val xdm = Gson().fromJson(data["_xdm"] as String, TmoAdobeXDM::class.java)
                return xdm.mixins?.exp?.cjm?.messageExecution?.messageID ?: UUID.randomUUID().toString()
            } catch (e: Exception) {
                Timber.d("getMessageIdFromNotificationPayload from XDM. error: $e")
            }
        }
        // A new UUID is generated on every call, so the fallback id differs each time.
        return UUID.randomUUID().toString()
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        Timber.d("onNewToken is called: $token")

        // Share the new token with Airship (push notifications)
        AirshipFirebaseIntegration.processNewToken(
            applicationContext,
            token
        )

        // Register the new token with Adobe Journey Optimizer when AJO is enabled
        if (token.isNotEmpty() &&
            (tmoAnalyticsProvider.getVisitorId().isNullOrEmpty() || tmoAnalyticsProvider.getVisitorId() != token)
        ) {
            // Example: if the stored visitor id is "abc", a new token "abc" is skipped, while
            // "xyz" cancels any earlier collector and starts a new one. This keeps an older
            // collector from setting a stale token.
            ajoFlagJob?.cancel()
            ajoFlagJob = globalInfo.coroutineScope.launch {
                // collectLatest keeps running for the life of the flow. Each emission whose status
                // is ON sets the visitor id to the token captured by this call.
                getFeatureFlagByNameUseCase("general", "enable_ajo")
                    .collectLatest { ajoFlag ->
                        Timber.d("Feature Flag: $ajoFlag")
                        if (ajoFlag?.status == FeatureStatus.ON) {
                            Timber.d("AJO is enabled. Registering for push notification")
                            tmoAnalyticsProvider.setVisitorId(token)
                        }
                    }
            }
        }
    }

    /**
     * Each channel's id and display name are the same string. One channel serves the parser branch
     * and the other serves the Journey Optimizer branch.
     */
    companion object {
        const val LOG_TAG: String = "NOTIFICATION"
        private const val CHANNEL_ID = "channel_push_notification"
        private const val CHANNEL_NAME = "channel_push_notification"
        private const val NOTIFICATION_ID = "adb_channel_push_notification"
        private const val NOTIFICATION_NAME = "adb_channel_push_notification"

        @Volatile
        private var ajoFlagJob: Job? = null
    }

}
