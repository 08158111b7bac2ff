/*
 * Forwards each incoming Firebase message and each refreshed registration token straight to
 * SdkCore, holding no state of its own.
 */
package com.belmenia.sdk;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public final class FcmService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage message) {
        SdkCore.handleMessage(message);
    }

    @Override
    public void onNewToken(String token) {
        SdkCore.registerToken(token);
    }
}
