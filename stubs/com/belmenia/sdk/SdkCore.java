// Stand-in for the push SDK's core (com.belmenia.sdk), which no registry serves: only the members
// the app's push classes call. Its push back end cannot be reached: messages, campaigns and read
// state live in memory on this device.
package com.belmenia.sdk;

import android.os.Bundle;

import com.google.firebase.messaging.RemoteMessage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class SdkCore {

    private static final Components components = new Components();
    private static final Logger logger = new Logger();
    private static final List<String> impressions = Collections.synchronizedList(new ArrayList<String>());

    private SdkCore() {
    }

    public static Components getComponents() {
        return components;
    }

    public static Logger getLogger() {
        return logger;
    }

    public static void handleMessage(RemoteMessage message) {
        Bundle data = new Bundle();
        for (Map.Entry<String, String> entry : message.getData().entrySet()) {
            data.putString(entry.getKey(), entry.getValue());
        }
        components.getNotificationHandler().handleNotification(null, message.getFrom(), data);
    }

    public static void registerToken(String token) {
        TokenManager.getInstance().setToken(token);
    }

    public static void trackImpression(ImpressionType type, Message message) {
        impressions.add(type.name() + ":" + message.getId());
    }

    public static List<String> getImpressions() {
        return impressions;
    }

    public static void markAsRead(Message message, ApiClient.ResponseCallback<Message> callback) {
        message.setRead(true);
        components.cacheMessage(message);
        if (callback != null) {
            callback.onSuccess(200, message);
        }
    }
}
