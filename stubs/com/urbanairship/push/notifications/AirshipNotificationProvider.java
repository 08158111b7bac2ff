// Stand-in for the Airship SDK's AirshipNotificationProvider (com.urbanairship.push.notifications), which no
// registry serves: only the members the app calls. It fills the builder with the push's title and alert.
package com.urbanairship.push.notifications;

import android.content.Context;

import androidx.core.app.NotificationCompat;

import com.urbanairship.AirshipConfigOptions;
import com.urbanairship.push.PushMessage;

public class AirshipNotificationProvider {

    public AirshipNotificationProvider(Context context, AirshipConfigOptions configOptions) {
    }

    protected NotificationCompat.Builder onExtendBuilder(Context context, NotificationCompat.Builder builder,
            NotificationArguments arguments) {
        PushMessage message = arguments.getMessage();
        if (message.getTitle() != null) {
            builder.setContentTitle(message.getTitle());
        }
        if (message.getAlert() != null) {
            builder.setContentText(message.getAlert());
        }
        return builder;
    }
}
