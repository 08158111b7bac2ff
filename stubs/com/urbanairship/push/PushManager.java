// Stand-in for the Airship SDK's PushManager (com.urbanairship.push), which no registry serves:
// only the members the app calls. It keeps the settings and the push token in memory and hands each
// processed push to the push listeners.
package com.urbanairship.push;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class PushManager {
    private volatile boolean userNotificationsEnabled;
    private volatile String pushToken;
    private final List<PushListener> pushListeners = new CopyOnWriteArrayList<>();
    private final List<PushTokenListener> tokenListeners = new CopyOnWriteArrayList<>();

    public boolean getUserNotificationsEnabled() {
        return userNotificationsEnabled;
    }

    public void setUserNotificationsEnabled(boolean enabled) {
        userNotificationsEnabled = enabled;
    }

    public String getPushToken() {
        return pushToken;
    }

    public void addPushListener(PushListener listener) {
        pushListeners.add(listener);
    }

    public void addPushTokenListener(PushTokenListener listener) {
        tokenListeners.add(listener);
    }

    void onPushReceived(PushMessage message) {
        for (PushListener listener : pushListeners) {
            listener.onPushReceived(message, false);
        }
    }

    void onTokenChanged(String token) {
        if (token == null || token.equals(pushToken)) {
            return;
        }
        pushToken = token;
        for (PushTokenListener listener : tokenListeners) {
            listener.onPushTokenUpdated(token);
        }
    }
}
