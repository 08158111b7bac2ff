/*
 * The constructor ignores its arguments, so notificationId starts at 0 and pendingIntent starts as
 * null.
 */
package com.evdedex.infra.handler;

import android.app.PendingIntent;
import android.content.Context;

public class NotificationHandler {

    public int notificationId;
    public PendingIntent pendingIntent;

    public NotificationHandler(Context context, String first, String second) {
    }

    public static class Android {
    }
}
