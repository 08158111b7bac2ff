/*
 * Airship notification provider that changes what tapping a notification does when the push
 * message carries a location extra. In that case the tap opens DashboardActivity with the same
 * location extra. The parent provider then extends the builder as usual. The protected constructor
 * passes null for both parent arguments, so only this class or a subclass can create an instance.
 */
package com.meldalio.tworld.inappmessages

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import com.meldalio.tworld.dashboard.DashboardActivity
import com.urbanairship.push.notifications.AirshipNotificationProvider
import com.urbanairship.push.notifications.NotificationArguments

open class AirshipNotificationFactory protected constructor() :
    AirshipNotificationProvider(null, null) {

    override fun onExtendBuilder(
        context: Context,
        builder: NotificationCompat.Builder,
        arguments: NotificationArguments,
    ): NotificationCompat.Builder {
        val message = arguments.message
        if (message.containsKey("location")) {
            val actionIntent: Intent =
                Intent(context, DashboardActivity::class.java)
                    .putExtra("location", message.getExtra("location"))
            // Request code 0 with FLAG_IMMUTABLE means the intent and its extras cannot be changed
            // by whoever fires it.
            builder.setContentIntent(PendingIntent.getActivity(
                context,
                0,
                actionIntent,
                PendingIntent.FLAG_IMMUTABLE
            ))
        }
        // The parent's extension runs after the custom content intent is set, and the same builder
        // instance is returned.
        super.onExtendBuilder(context, builder, arguments)
        return builder
    }
}
