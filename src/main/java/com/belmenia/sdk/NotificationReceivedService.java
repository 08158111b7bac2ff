/*
 * Receives GCM messages and hands each sender and data bundle, with the application context, to a
 * NotificationHandler.
 */
package com.belmenia.sdk;

import android.os.Bundle;

import com.google.android.gms.gcm.GcmListenerService;

public final class NotificationReceivedService extends GcmListenerService {

    /**
     * Looked up from the ServiceLocator singleton once, when the service object is constructed.
     */
    private NotificationHandler notificationHandler = ServiceLocator.getInstance().getNotificationHandler();

    @Override
    public void onMessageReceived(String from, Bundle data) {
        notificationHandler.handleNotification(getApplicationContext(), from, data);
    }
}
