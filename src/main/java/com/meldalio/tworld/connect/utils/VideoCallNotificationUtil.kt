package com.meldalio.tworld.connect.utils

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.media.AudioAttributes
import android.net.Uri
import android.os.PowerManager
import android.view.View
import android.widget.RemoteViews

import androidx.core.app.NotificationCompat

import com.instabug.library.logging.InstabugLog
import com.meldalio.tworld.connect.R
import com.meldalio.tworld.connect.kids_watch.receiver.VideoCallNotificationReceiver
import com.meldalio.tworld.dashboardinterface.IDashboardBuilder
import com.meldalio.tworld.twcore.utils.AppUtils

import java.util.Objects

/**
 * Utility class for handling video call notifications on different surfaces:
 * 1. Lock screen call notification
 * 2. Top bar call notification
 *
 * This utility encapsulates the logic for creating, managing, and displaying
 * notifications related to video calls. It works in conjunction with
 * [VideoCallNotificationReceiver] which handles the decline action of the notification.
 */
object VideoCallNotificationUtil {

    /**
     * Creates a notification channel for incoming video calls with high importance.
     * This is required for Android O (API 26) and above for notifications to work.
     * The channel is configured to be at the highest importance level to ensure
     * notifications appear prominently.
     *
     * The channel settings include:
     * - High importance for heads-up notifications
     * - Visual prominence with badge display
     * - Lock screen visibility
     * - Vibration support
     * - The ring sound
     *
     * @param context Application or activity context used to access system services
     */
    fun createIncomingCallChannel(context: Context) {
        // The id "incoming_video_call" must match the channel id passed to both
        // NotificationCompat.Builder calls, or those notifications have no channel on Android O
        // and above.
        val name: CharSequence = "Channel Ring"
        // NotificationManager.IMPORTANCE_HIGH enables heads-up notifications
        val importance = NotificationManager.IMPORTANCE_HIGH
        val importantChannel = NotificationChannel(
            "incoming_video_call",
            name,
            importance,
        )

        // Configure notification channel with additional settings for better UX
        importantChannel.setShowBadge(true)
        // VISIBILITY_PUBLIC ensures notifications show on lock screen
        importantChannel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC
        importantChannel.description = "Call Notifications"
        importantChannel.shouldVibrate()
        // Enable vibration for silent mode
        importantChannel.enableVibration(true)
        // Play the ringtone for calls on this channel
        importantChannel.setSound(
            Uri.parse(
                "android.resource://" + context.packageName + "/" + R.raw.ring,
            ),
            AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_NOTIFICATION_RINGTONE)
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .build(),
        )

        // Create channel in system notification manager
        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Re-creating a channel with an existing id does not change its importance, vibration or
        // sound settings. Edits here do not reach devices where the channel already exists.
        notificationManager.createNotificationChannel(importantChannel)

        // Create channel using system service
        val notificationService = context.getSystemService(NotificationManager::class.java)
        // Requires notification manager to be available
        Objects.requireNonNull<NotificationManager>(notificationService).createNotificationChannel(importantChannel)
    }

    /**
     * Shows a high-priority notification on the lock screen for incoming video calls.
     * This notification appears when the device is locked and provides immediate
     * visibility of incoming call information.
     *
     * The notification includes:
     * - Calling thing and user details passed to the launched screen
     * - Full-screen intent for immediate engagement
     * - High priority for maximum visibility
     *
     * The notification uses a PendingIntent that launches the intent built by [dashboardBuilder].
     *
     * @param context Context for accessing Android system services and creating intents
     * @param callingThingId The unique identifier of the calling thing device
     * @param callingThingName The display name of the calling thing
     * @param callingThingPhoto URL to the thing's profile image
     * @param userInitials Avatar URL or initials string for the user
     */
    fun showLockScreenCallNotification(
        context: Context,
        callingThingId: String?,
        callingThingName: String?,
        callingThingPhoto: String?,
        userInitials: String?,
        dashboardBuilder: IDashboardBuilder,
    ) {
        InstabugLog.d("Lock Screen notification block executed")

        // Create notification channel for Android O and above
        createIncomingCallChannel(context)

        // Create intent for when user taps the notification
        val launchIntent = dashboardBuilder.buildIntent()

        // Pass call information to the activity
        launchIntent.putExtra("SELECTED_THING_NAME", callingThingName)
        // Both notification paths use these same extra keys. The launched screen tells them apart
        // only by IS_FROM_LOCK_SCREEN_NOTIFICATION or IS_FROM_TOP_BAR_NOTIFICATION.
        launchIntent.putExtra("SELECTED_THING_ID", callingThingId)
        launchIntent.putExtra("SELECTED_THING_IMAGE", callingThingPhoto)
        launchIntent.putExtra("USER_AVATAR_URL", userInitials)
        launchIntent.putExtra("IS_FROM_LOCK_SCREEN_NOTIFICATION", true)

        // Request code 17 is shared with the top-bar answer intent. PendingIntent matching ignores
        // extras, so with FLAG_UPDATE_CURRENT the newest call's extras replace those in an
        // existing pending intent.
        InstabugLog.d("Launching Video Calling Activity from Pending Intent")
        // Create pending intent to launch activity from the notification
        val intentPending = PendingIntent.getActivity(
            context,
            17,
            launchIntent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT,
        )
        // Build notification with high priority and full screen intent
        val builder = NotificationCompat.Builder(context, "incoming_video_call")
            .setSmallIcon(R.drawable.notification)
            .setContentTitle("Incoming Video Call")
            .setContentText("Incoming Video Call")
            .setCategory(Notification.CATEGORY_CALL)
            .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setFullScreenIntent(intentPending, true)

        // Show the notification with unique ID
        val notificationManager: NotificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val notification = builder.build()
        // Id 1 keeps this separate from the top-bar notification, which uses 2. A second
        // lock-screen call replaces this one instead of stacking.
        notificationManager.notify(1, notification)
        // Wake up device when notification appears
        acquireWakeLock(context, "VideoCall")
    }

    /**
     * Shows a custom notification in the top bar for incoming video calls.
     * This notification appears as a heads-up notification when the user is using the device.
     *
     * The notification includes:
     * - Customizable layout with calling thing information
     * - Accept and decline action buttons
     * - Thing avatar labels or images
     *
     * @param context Application context for accessing resources and system services
     * @param entityId The unique identifier of the calling thing device
     * @param entityName The display name of the calling thing
     * @param avatarImage URL to the thing's profile image (may be null)
     * @param avatarLabel Avatar URL of the user (may be null)
     */
    fun showTopBarCallNotification(
        context: Context,
        entityId: String?,
        entityName: String?,
        avatarImage: String?,
        avatarLabel: String?,
        bitmap: Bitmap?,
        dashboardBuilder: IDashboardBuilder,
    ) {
        // The same PendingIntent is both the answer button and the full-screen intent, so either
        // one opens the screen with the same extras.
        val intent = dashboardBuilder.buildIntent()

        // Pass call information to the activity
        intent.putExtra("SELECTED_THING_ID", entityId)
        intent.putExtra("SELECTED_THING_NAME", entityName)
        intent.putExtra("SELECTED_THING_IMAGE", avatarImage)
        intent.putExtra("USER_AVATAR_URL", avatarLabel)
        intent.putExtra("IS_FROM_TOP_BAR_NOTIFICATION", true)

        // Create negative action intent to decline call
        val negativeIntent = Intent(context, VideoCallNotificationReceiver::class.java)

        // The extra tells the receiver what to do. The action also makes this intent distinct from
        // other receiver intents, because extras are ignored when pending intents are matched.
        negativeIntent.putExtra(
            "CALL_RESPONSE_ACTION_KEY",
            "CANCEL_CALL",
        )
        // Request code 18 and this action keep the decline broadcast separate from the answer
        // activity intent.
        negativeIntent.action = "CANCEL_CALL"

        // Create intent that accepts the call
        val intentPending = PendingIntent.getActivity(
            context,
            17,
            intent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT,
        )

        // Create cancel pending intent to handle decline action
        val cancelPending = PendingIntent.getBroadcast(
            context,
            18,
            negativeIntent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT,
        )

        // Create custom layout for notification
        val remoteViews = RemoteViews(context.packageName, R.layout.notification_custom_layout)

        // Set text and image content
        remoteViews.setTextViewText(R.id.tv_title, entityName)

        // Show bitmap if available, otherwise use text label
        if (bitmap != null) {
            // With a bitmap, the initials label is removed from the layout entirely.
            remoteViews.setViewVisibility(R.id.label, View.GONE)
            remoteViews.setImageViewBitmap(R.id.iv_notification, bitmap)
        } else {
            // The initials come from entityName, which may be null.
            val label = AppUtils.getInitials(entityName)
            // INVISIBLE keeps the image's space in the layout, unlike the GONE used for the label
            // in the other branch.
            remoteViews.setViewVisibility(R.id.iv_notification, View.INVISIBLE)
            remoteViews.setViewVisibility(R.id.label, View.VISIBLE)
            remoteViews.setTextViewText(R.id.label, label)
        }

        // Make notification body non-clickable
        remoteViews.setOnClickPendingIntent(R.id.linear_layout_main, null)

        // Make buttons clickable
        remoteViews.setOnClickPendingIntent(R.id.iv_answer, intentPending)
        // Decline is delivered as a broadcast to VideoCallNotificationReceiver, not to an
        // activity.
        remoteViews.setOnClickPendingIntent(R.id.iv_leave, cancelPending)

        // Ensure channel exists for Android O and above
        createIncomingCallChannel(context)

        // Build notification with high priority and custom layout
        val notification =
            NotificationCompat.Builder(context, "incoming_video_call")
                .setSmallIcon(R.drawable.notification)
                .setStyle(NotificationCompat.DecoratedCustomViewStyle())
                .setCustomContentView(remoteViews)
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .setCustomBigContentView(remoteViews)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setCategory(Notification.CATEGORY_CALL)
                .setFullScreenIntent(intentPending, true)
                .setAutoCancel(false)
                .setOngoing(true)
                .setSound(
                    Uri.parse(
                        "android.resource://" + context.packageName + "/" + R.raw.ring,
                    ),
                )
                .build()

        // Show notification
        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Id 2 together with setOngoing(true) and setAutoCancel(false) keeps this notification
        // until something cancels id 2. On Android O and above the channel's sound applies, not
        // setSound.
        notificationManager.notify(2, notification)
        // Wake up device when notification appears
        acquireWakeLock(context, "Video Call")
    }

    /**
     * Acquires a WakeLock to turn on the device screen when a call is received.
     * This ensures that important notifications get the user's attention by waking
     * the device if it's in sleep mode.
     *
     * The WakeLock uses:
     * - FULL_WAKE_LOCK: Keeps the screen on at full brightness
     * - ACQUIRE_CAUSES_WAKEUP: Forces the device to wake up
     *
     * The WakeLock is automatically released after 10 minutes (600000ms) as a safety measure
     * to prevent battery drain if the notification is not dismissed properly.
     *
     * @param context Application context for accessing the system power service
     * @param tag A tag to identify the wake lock (helpful for debugging)
     */
    fun acquireWakeLock(context: Context, tag: String) {
        val powerManager = context.getSystemService(Context.POWER_SERVICE) as PowerManager
        // The lock is not stored, so it is released only by the 600000 ms timeout. Each call adds
        // another lock, and each one lasts up to 10 minutes.
        val wakeLock: PowerManager.WakeLock =
            powerManager.newWakeLock(
                PowerManager.FULL_WAKE_LOCK or
                    PowerManager.ACQUIRE_CAUSES_WAKEUP,
                tag,
            )
        // Limit to 10 minutes maximum to prevent battery drain
        wakeLock.acquire(600000)
    }
}
